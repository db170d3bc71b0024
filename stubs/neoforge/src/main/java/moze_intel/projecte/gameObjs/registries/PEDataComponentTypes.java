// Stand-in for ProjectE's data component types (NeoForge 1.21): an item's charge and katar mode.
package moze_intel.projecte.gameObjs.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;

public final class PEDataComponentTypes {
	public static final DataComponentType<Integer> CHARGE = register("charge");
	public static final DataComponentType<Integer> KATAR_MODE = register("katar_mode");

	private PEDataComponentTypes() {
	}

	private static DataComponentType<Integer> register(String name) {
		// Built with no persistent codec, so stacks don't save these values, unlike ProjectE's
		// saved charge and mode.
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.fromNamespaceAndPath("projecte", name), DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).build());
	}
}
