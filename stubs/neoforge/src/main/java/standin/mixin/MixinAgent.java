// Stand-in for NeoForge's mixin launcher: a Java agent that boots sponge-mixin with the configs named in
// its argument (-javaagent:stubs/neoforge/target/stubs-neoforge-1.0.0-agent.jar=a.mixins.json,b.mixins.json[,side=SERVER])
// and runs Mixin's transformer on every class as it loads. applied() lists "mixin.Class -> target.Class" as they apply.
package standin.mixin;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixinAgent {
	static final List<String> APPLIED = Collections.synchronizedList(new ArrayList<>());
	static final Map<String, String> PACKAGES = new HashMap<>();

	public static List<String> applied() {
		return List.copyOf(APPLIED);
	}

	public static void premain(String args, Instrumentation instrumentation) {
		MixinBootstrap.init();

		for (String arg : args == null ? new String[0] : args.split(",")) {
			if (arg.startsWith("side=")) {
				// The side comes from the agent argument and is left at Mixin's default unless
				// given; NeoForge's launcher sets it from the running distribution.
				MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(arg.substring(5).toUpperCase()));
			} else if (!arg.isBlank()) {
				Mixins.addConfiguration(arg.trim());
			}
		}

		Mixins.getConfigs().forEach(config -> PACKAGES.put(config.getName(), config.getConfig().getMixinPackage() + "."));
		// Both phases are entered at once, before any game class loads; NeoForge's launcher enters
		// DEFAULT later, when it starts the game.
		PlainMixinService.phases.accept(MixinEnvironment.Phase.INIT);
		PlainMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = ((PlainMixinService) MixinService.getService()).transformerFactory().createTransformer();

		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || className == null || redefined != null || className.startsWith("org/spongepowered/") || className.startsWith("org/objectweb/") || className.startsWith("standin/mixin/")) {
					return null;
				}

				try {
					String name = className.replace('/', '.');
					byte[] out = transformer.transformClassBytes(name, name, bytes);
					return out == bytes ? null : out;
				} catch (Throwable ex) {
					// The JVM drops what a ClassFileTransformer throws, so say it here.
					System.err.println("Mixin failed on " + className + ": " + ex);
					ex.printStackTrace();
					return null;
				}
			}
		});
	}
}
