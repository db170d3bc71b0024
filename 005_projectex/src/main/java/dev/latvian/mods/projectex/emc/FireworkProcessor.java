/*
 * Raises a firework rocket's EMC for the extra gunpowder and the stars recorded in its FIREWORKS
 * component. recalculateEMC adds (flightDuration − 1) × the gunpowder EMC and (explosions) × the
 * firework star EMC to the starting value. collectPersistentComponents keeps that component so the
 * composition stays part of the priced item.
 */
package dev.latvian.mods.projectex.emc;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.components.DataComponentProcessor;
import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.api.proxy.IEMCProxy;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Fireworks;

@DataComponentProcessor
public class FireworkProcessor implements IDataComponentProcessor {
	@Override
	public String getName() {
		return "projectex.fireworks";
	}

	@Override
	public String getTranslationKey() {
		return "processor.projectex.fireworks";
	}

	@Override
	public String getDescription() {
		return "Adds the EMC of extra flight duration (gunpowder) and attached stars to firework rockets.";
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
		Fireworks fireworks = info.getOrNull(DataComponents.FIREWORKS);
		if (fireworks == null) {
			// Without the component the base value is returned unchanged.
			return startingEMC;
		}

		var emcProxy = IEMCProxy.INSTANCE;
		long bonus = 0L;

		// Only flight duration beyond the first level adds gunpowder EMC.
		int flightDuration = fireworks.flightDuration();
		// Flight duration 0 or 1 adds nothing. With duration 3 and gunpowder worth 192, the bonus
		// is 2 × 192 = 384.
		if (flightDuration > 1) {
			long gunpowderEMC = emcProxy.getValue(Items.GUNPOWDER);
			// When gunpowder has no EMC this term is only skipped and the rocket keeps its other
			// value.
			if (gunpowderEMC > 0) {
				bonus = Math.addExact(bonus, Math.multiplyExact(flightDuration - 1, gunpowderEMC));
			}
		}

		// Every attached explosion adds a firework star's EMC.
		int explosions = fireworks.explosions().size();
		if (explosions > 0) {
			long starEMC = emcProxy.getValue(Items.FIREWORK_STAR);
			if (starEMC > 0) {
				// With 2 explosions and a star worth 500, this adds 1000. Added to the gunpowder
				// example above, the bonus is 1384.
				bonus = Math.addExact(bonus, Math.multiplyExact(explosions, starEMC));
			}
		}

		// Exact addition throws ArithmeticException on overflow rather than wrapping.
		return Math.addExact(startingEMC, bonus);
	}

	@Override
	public void collectPersistentComponents(ItemInfo info, DataComponentPatch.Builder persistentComponentsBuilder) {
		// The firework composition affects the computed EMC.
		Fireworks fireworks = info.getOrNull(DataComponents.FIREWORKS);
		if (fireworks != null) {
			persistentComponentsBuilder.set(DataComponents.FIREWORKS, fireworks);
		}
	}
}
