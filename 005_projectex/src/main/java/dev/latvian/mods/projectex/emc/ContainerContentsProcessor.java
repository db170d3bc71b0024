/*
 * Raises an item's EMC by the EMC of the stacks held in its container or bundle component.
 * recalculateEMC gets those stacks from collectContents and adds each stack's EMC times its count
 * to the starting value. It returns zero as soon as a stored stack has no EMC.
 * collectPersistentComponents keeps the same two components, so the stored contents stay part of
 * the item that gets priced.
 */
package dev.latvian.mods.projectex.emc;

import java.util.ArrayList;
import java.util.List;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.components.DataComponentProcessor;
import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.api.proxy.IEMCProxy;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;

@DataComponentProcessor
public class ContainerContentsProcessor implements IDataComponentProcessor {
	@Override
	public String getName() {
		return "projectex.container_contents";
	}

	@Override
	public String getTranslationKey() {
		return "processor.projectex.container_contents";
	}

	@Override
	public String getDescription() {
		return "Adds the EMC of items stored inside a container to the container's EMC (and removes all EMC if any stored item has none).";
	}

	@Override
	public boolean hasPersistentComponents() {
		return true;
	}

	@Override
	public boolean usePersistentComponents() {
		return true;
	}

	@Override
	public long recalculateEMC(ItemInfo info, long startingEMC) throws ArithmeticException {
		// The list holds the container's stacks first, then the bundle's, so an item carrying both
		// components is priced on both.
		List<ItemStack> contents = collectContents(info);
		if (contents.isEmpty()) {
			// Nothing stored: leave the base EMC untouched.
			return startingEMC;
		}

		// The container is worth its own (empty) EMC plus the EMC of what's stored inside it.
		var emcProxy = IEMCProxy.INSTANCE;
		long total = startingEMC;
		for (ItemStack stored : contents) {
			long storedEMC = emcProxy.getValue(stored);
			// A value of zero or less makes the result 0 even when startingEMC is positive. The
			// loop returns at that point, so later stacks are not read.
			if (storedEMC <= 0) {
				// A stored item without EMC makes the whole container worth nothing.
				return 0;
			}
			// For example, startingEMC 8 plus a stored stack of 3 worth 32 each gives 8 + 96 =
			// 104. On overflow addExact and multiplyExact throw the ArithmeticException the
			// signature declares, instead of wrapping.
			total = Math.addExact(total, Math.multiplyExact(storedEMC, stored.getCount()));
		}
		return total;
	}

	@Override
	public void collectPersistentComponents(ItemInfo info, DataComponentPatch.Builder persistentComponentsBuilder) {
		// The stored contents affect the computed EMC, so they have to be kept.
		ItemContainerContents containerContents = info.getOrNull(DataComponents.CONTAINER);
		// These are the two components that collectContents reads, so what is kept matches what
		// recalculateEMC uses.
		if (containerContents != null) {
			persistentComponentsBuilder.set(DataComponents.CONTAINER, containerContents);
		}
		BundleContents bundleContents = info.getOrNull(DataComponents.BUNDLE_CONTENTS);
		if (bundleContents != null) {
			persistentComponentsBuilder.set(DataComponents.BUNDLE_CONTENTS, bundleContents);
		}
	}

	private static List<ItemStack> collectContents(ItemInfo info) {
		List<ItemStack> contents = new ArrayList<>();

		ItemContainerContents containerContents = info.getOrNull(DataComponents.CONTAINER);
		if (containerContents != null) {
			for (ItemStack stack : containerContents.nonEmptyItems()) {
				contents.add(stack);
			}
		}

		BundleContents bundleContents = info.getOrNull(DataComponents.BUNDLE_CONTENTS);
		if (bundleContents != null) {
			for (ItemStack stack : bundleContents.items()) {
				// Empty bundle stacks are dropped here, as nonEmptyItems already does for the
				// container. Otherwise they would reach the pricing loop.
				if (!stack.isEmpty()) {
					contents.add(stack);
				}
			}
		}

		return contents;
	}
}
