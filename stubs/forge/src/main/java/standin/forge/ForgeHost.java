// Stand-in for the Forge mod loader: finds mods through META-INF/mods.toml, constructs each @Mod
// class with its own mod event bus and registers its @Mod.EventBusSubscriber classes.
package standin.forge;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ForgeHost {
	public record LoadedMod(String modId, Object instance, IEventBus modEventBus) {
	}

	public final Map<String, LoadedMod> mods = new LinkedHashMap<>();

	/**
	 * Loads every mod whose mods.toml is on the class path, as Forge does on the given side.
	 */
	public static ForgeHost load(Dist dist) throws Exception {
		FMLEnvironment.dist = dist;
		ForgeHost host = new ForgeHost();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");

		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			Config toml;

			try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				toml = new TomlParser().parse(reader);
			}

			List<Class<?>> classes = classesBeside(url, loader);
			List<Config> modList = toml.get("mods");

			// Mods are constructed in class-path order, one mods.toml after another; this stub
			// reads no dependency or ordering entries, which Forge sorts mods by.
			for (Config modInfo : modList) {
				String modId = modInfo.get("modId");
				IEventBus modBus = new IEventBus();
				new FMLJavaModLoadingContext(modBus);
				ModLoadingContext.get().activeModId = modId;

				for (Class<?> c : classes) {
					Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);

					if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(dist)) {
						(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
					}
				}

				for (Class<?> c : classes) {
					Mod mod = c.getAnnotation(Mod.class);

					if (mod != null && mod.value().equals(modId)) {
						host.mods.put(modId, new LoadedMod(modId, c.getConstructor().newInstance(), modBus));
					}
				}
			}
		}

		return host;
	}

	/** The creative mode tabs (1.20), filled by register() beside Forge's registries. */
	public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new IForgeRegistry<>();

	/**
	 * Forge's registration step (1.20): posts a RegisterEvent per registry on each mod bus, blocks first,
	 * then items, then creative tabs.
	 */
	public void register() {
		ResourceLocation root = new ResourceLocation("root");
		Map<ResourceKey<?>, IForgeRegistry<?>> registries = new LinkedHashMap<>();
		registries.put(new ResourceKey<>(root, new ResourceLocation("block")), ForgeRegistries.BLOCKS);
		registries.put(new ResourceKey<>(root, new ResourceLocation("item")), ForgeRegistries.ITEMS);
		registries.put(Registries.f_279569_, CREATIVE_MODE_TABS);
		// Only these three registries get a RegisterEvent in this stub, whereas Forge posts one
		// for every registry.
		registries.forEach((key, registry) -> mods.values().forEach(mod -> mod.modEventBus().post(new RegisterEvent(key, registry))));
	}

	public IEventBus modBus(String modId) {
		return mods.get(modId).modEventBus;
	}

	/**
	 * As a starting server does: loads each loaded mod's SERVER config from {@code <folder>/<modid>-server.toml}
	 * (the folder made if need be) and posts the ModConfigEvent on the mod's bus.
	 */
	public void loadServerConfigs(Path folder) throws Exception {
		Files.createDirectories(folder);

		for (ModConfig config : ModLoadingContext.get().configs.values()) {
			if (config.getType() == ModConfig.Type.SERVER && mods.containsKey(config.getModId())) {
				config.getSpec().load(folder.resolve(config.getFileName()));
				// Forge posts ModConfig.Loading at this point; this stub posts the base
				// ModConfigEvent, so only listeners taking that base type are called.
				modBus(config.getModId()).post(new ModConfig.ModConfigEvent(config));
			}
		}
	}

	private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws Exception {
		List<String> names = new ArrayList<>();

		if (toml.getProtocol().equals("jar")) {
			try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
				jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
			}
		} else {
			Path root = Path.of(toml.toURI()).getParent().getParent();

			try (Stream<Path> files = Files.walk(root)) {
				files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
			}
		}

		List<Class<?>> classes = new ArrayList<>();

		for (String name : names) {
			if (!name.endsWith("package-info.class") && !name.endsWith("module-info.class")) {
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			}
		}

		return classes;
	}
}
