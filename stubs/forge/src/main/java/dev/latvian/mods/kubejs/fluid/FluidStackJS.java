// Stand-in for KubeJS's FluidStackJS: a fluid id and an amount in millibuckets.
package dev.latvian.mods.kubejs.fluid;

import net.minecraft.resources.ResourceLocation;

public class FluidStackJS {
	private final ResourceLocation fluid;
	private final long amount;

	public FluidStackJS(String fluid, long amount) {
		this.fluid = ResourceLocation.parse(fluid);
		this.amount = amount;
	}

	/** The fluid's id, with its namespace. */
	public String getId() {
		return fluid.toString();
	}

	public long getAmount() {
		return amount;
	}
}
