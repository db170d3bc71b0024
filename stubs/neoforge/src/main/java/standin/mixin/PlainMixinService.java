// Stand-in for NeoForge's mixin launcher: the Mixin service for a plain class path (class bytes and
// resources come from the system class loader; development names, so no remapping).
package standin.mixin;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlainMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinAuditTrail {
	static IConsumer<MixinEnvironment.Phase> phases;

	private static ClassLoader loader() {
		return ClassLoader.getSystemClassLoader();
	}

	IMixinTransformerFactory transformerFactory() {
		return getInternal(IMixinTransformerFactory.class);
	}

	@Override
	public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		phases = phaseConsumer;
	}

	@Override
	public String getName() {
		return "Stand-in";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return this;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return loader().getResourceAsStream(name);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, true, loader());
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, loader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, loader());
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		// runTransformers is ignored, so the bytes are always read as stored on the class path;
		// NeoForge's launcher service can hand back transformed bytes when asked.
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}

			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	// Mixin names the mixin as "config.json:Name from mod ..."; the list keeps "config.package.Name -> target.Class".
	@Override
	public void onApply(String className, String mixinName) {
		int colon = mixinName.indexOf(':'), from = mixinName.indexOf(" from mod");
		MixinAgent.APPLIED.add(MixinAgent.PACKAGES.get(mixinName.substring(0, colon)) + mixinName.substring(colon + 1, from < 0 ? mixinName.length() : from) + " -> " + className.replace('/', '.'));
	}

	@Override
	public void onPostProcess(String className) {
	}

	@Override
	public void onGenerate(String className, String generatorName) {
	}

	// Stand-in for the launcher's boot and global property services Mixin looks up in META-INF/services.
	public static class Bootstrap implements IMixinServiceBootstrap {
		@Override
		public String getName() {
			return "Stand-in";
		}

		@Override
		public String getServiceClassName() {
			return PlainMixinService.class.getName();
		}

		@Override
		public void bootstrap() {
		}
	}

	public static class Properties implements IGlobalPropertyService {
		private final Map<String, Object> map = new HashMap<>();

		record Key(String name) implements IPropertyKey {
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) {
			return (T) map.get(((Key) key).name);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			map.put(((Key) key).name, value);
		}

		@Override
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			T value = getProperty(key);
			return value == null ? defaultValue : value;
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = map.get(((Key) key).name);
			return value == null ? defaultValue : value.toString();
		}
	}
}
