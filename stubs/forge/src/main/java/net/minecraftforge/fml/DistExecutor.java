// Stand-in for Forge's DistExecutor: runs side-only code on the side the host runs.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import java.util.function.Supplier;

public class DistExecutor {
	public static void runWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (FMLEnvironment.dist == dist) {
			toRun.get().run();
		}
	}

	public static <T> T runForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget) {
		return (FMLEnvironment.dist.isClient() ? clientTarget : serverTarget).get().get();
	}
}
