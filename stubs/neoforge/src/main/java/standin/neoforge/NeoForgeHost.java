// Stand-in for the NeoForge loader and game (1.21): finds mods through META-INF/neoforge.mods.toml,
// constructs each @Mod class with its mod event bus (and Dist when the constructor
// takes them), posts registration, setup, server, command, player and tick events, and runs
// console commands. One host per JVM, as the registries and the game bus are global.
package standin.neoforge;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import moze_intel.projecte.api.components.DataComponentProcessor;
import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.api.mapper.EMCMapper;
import moze_intel.projecte.api.mapper.IEMCMapper;
import moze_intel.projecte.config.CustomEMCParser;
import moze_intel.projecte.config.MappingConfig;
import moze_intel.projecte.emc.EMCMappingHandler;
import moze_intel.projecte.utils.PEKeybinds;

import net.minecraft.client.KeyMapping;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class NeoForgeHost {
	public record LoadedMod(String modId, Object instance, IEventBus modBus, List<Class<?>> classes) {
	}

	private static NeoForgeHost instance;

	public final Dist dist;
	public final Map<String, LoadedMod> mods = new LinkedHashMap<>();
	/** The mixin configs the mods' tomls name (the agent is given the same). */
	public final List<String> mixinConfigs = new ArrayList<>();
	/** What the client-side registration events collected. */
	public final List<Object> keyMappings = new ArrayList<>();
	public final Map<Object, Object> menuScreens = new LinkedHashMap<>();
	public final List<ResourceManagerReloadListener> clientReloadListeners = new ArrayList<>();
	public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
	public MinecraftServer server;

	private NeoForgeHost(Dist dist) {
		this.dist = dist;
	}

	/** Loads every mod whose neoforge.mods.toml is on the class path (once per JVM) and runs registration. */
	public static synchronized NeoForgeHost load(Dist dist) {
		if (instance != null) {
			if (instance.dist != dist) {
				throw new IllegalStateException("Host already loaded as " + instance.dist);
			}
			return instance;
		}

		instance = new NeoForgeHost(dist);
		Bootstrap.bootStrap();
		// The outside programs this host carries as stand-ins count as loaded mods.
		ModList.get().ids.addAll(List.of("minecraft", "neoforge", "projecte", "jei", "avaritia"));

		try {
			instance.findMods();
		} catch (Exception e) {
			throw new IllegalStateException("Loading mods failed", e);
		}

		instance.register();
		return instance;
	}

	private void findMods() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Enumeration<URL> tomls = loader.getResources("META-INF/neoforge.mods.toml");

		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			Config toml;

			try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				toml = new TomlParser().parse(reader);
			}

			List<Config> mixins = toml.getOrElse("mixins", List.of());
			List<String> mixinPackages = new ArrayList<>();

			for (Config m : mixins) {
				String config = m.get("config");
				mixinConfigs.add(config);

				try (var in = loader.getResourceAsStream(config)) {
					mixinPackages.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("package").getAsString() + ".");
				}
			}

			List<Class<?>> classes = classesBeside(url, loader, mixinPackages);
			List<Config> modList = toml.get("mods");

			for (Config modInfo : modList) {
				String modId = modInfo.get("modId");
				ModList.get().ids.add(modId);

				for (Class<?> c : classes) {
					Mod mod = c.getAnnotation(Mod.class);

					if (mod != null && mod.value().equals(modId)) {
						IEventBus modBus = new RecordingEventBus();
						mods.put(modId, new LoadedMod(modId, construct(c, modBus), modBus, classes));
					}
				}
			}
		}
	}

	/** Calls the constructor with the IEventBus / Dist it asks for. */
	private Object construct(Class<?> c, IEventBus modBus) throws Exception {
		Constructor<?> ctor = c.getConstructors()[0];
		Object[] args = new Object[ctor.getParameterCount()];

		for (int i = 0; i < args.length; i++) {
			Class<?> p = ctor.getParameterTypes()[i];
			args[i] = p == IEventBus.class ? modBus : p == Dist.class ? dist : null;
		}

		return ctor.newInstance(args);
	}

	/** The mod's classes, except its mixins (which Mixin forbids loading as classes). */
	private static List<Class<?>> classesBeside(URL toml, ClassLoader loader, List<String> mixinPackages) throws Exception {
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
			String className = name.substring(0, name.length() - 6).replace('/', '.');

			if (!name.endsWith("package-info.class") && !name.endsWith("module-info.class") && mixinPackages.stream().noneMatch(className::startsWith)) {
				classes.add(Class.forName(className, false, loader));
			}
		}

		return classes;
	}

	/** The mods' classes carrying the annotation (as a scan for plug-ins finds them). */
	public List<Class<?>> classesWith(Class<? extends Annotation> annotation) {
		return mods.values().stream().flatMap(m -> m.classes().stream()).distinct().filter(c -> c.isAnnotationPresent(annotation)).toList();
	}

	private static Object newInstance(Class<?> c) {
		try {
			return c.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Posts the event on every mod bus. */
	public <T extends Event> T postModBus(T event) {
		mods.values().forEach(m -> m.modBus().post(event));
		return event;
	}

	/** Posts the event on the game bus. */
	public <T extends Event> T post(T event) {
		return NeoForge.EVENT_BUS.post(event);
	}

	/** RegisterEvent per registry (blocks before items), then the payload registration. */
	private void register() {
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values()) {
			postModBus(new RegisterEvent(registry));
		}

		postModBus(new RegisterPayloadHandlersEvent());
		loadMixinTargets();
	}

	/**
	 * The game loads Minecraft's and the other mods' classes while it starts; here the classes the
	 * configured mixins target (read from their @Mixin) are loaded then, so their mixins apply
	 * (through the agent, when on). Client mixins only on a client.
	 */
	private void loadMixinTargets() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		try {
			for (String config : mixinConfigs) {
				JsonObject json;

				try (var in = loader.getResourceAsStream(config)) {
					json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
				}

				List<String> names = new ArrayList<>();
				for (String side : dist.isClient() ? List.of("mixins", "client") : List.of("mixins", "server")) {
					if (json.has(side)) {
						json.getAsJsonArray(side).forEach(e -> names.add(json.get("package").getAsString() + "." + e.getAsString()));
					}
				}

				for (String name : names) {
					ClassNode node = new ClassNode();

					try (var in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
						new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
					}

					for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
						if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") && a.values != null) {
							for (int k = 0; k < a.values.size(); k += 2) {
								if (!a.values.get(k).equals("value") && !a.values.get(k).equals("targets")) {
									continue;
								}

								for (Object target : (List<?>) a.values.get(k + 1)) {
									if (target instanceof Type t) {
										Class.forName(t.getClassName(), false, loader);
									} else if (target instanceof String str) {
										Class.forName(str.replace('/', '.'), false, loader);
									}
								}
							}
						}
					}
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Loading mixin targets failed", e);
		}
	}

	/** Common setup; then, on a client, the client's registrations and client setup. */
	public void setup() {
		postModBus(new FMLCommonSetupEvent());
		// ProjectE's scans construct the mods' @EMCMapper and @DataComponentProcessor classes.
		classesWith(EMCMapper.class).forEach(c -> EMCMappingHandler.MAPPERS.add((IEMCMapper) newInstance(c)));
		classesWith(DataComponentProcessor.class).forEach(c -> EMCMappingHandler.PROCESSORS.add((IDataComponentProcessor) newInstance(c)));

		if (dist.isClient()) {
			// ProjectE (carried as a stand-in) binds its projectile key beside the mods' keys.
			keyMappings.add(PEKeybinds.FIRE_PROJECTILE);
			postModBus(new RegisterKeyMappingsEvent((List) keyMappings));
			postModBus(new RegisterMenuScreensEvent((Map) menuScreens));
			postModBus(new RegisterClientReloadListenersEvent(clientReloadListeners));
			postModBus(new EntityRenderersEvent.RegisterRenderers(blockEntityRenderers));
			postModBus(new FMLClientSetupEvent());
		}
	}

	/**
	 * Starts a server on the world folder with the config folder: item tags and recipes come from
	 * {@code <world>/data} and {@code <world>/datapacks/<pack>/data}; commands are registered,
	 * the level loaded, then ServerStartedEvent is posted.
	 */
	public MinecraftServer startServer(Path world, Path config) {
		FMLPaths.CONFIGDIR.set(config);
		FMLPaths.GAMEDIR.set(config.toAbsolutePath().getParent());
		List<Path> dataDirs = new ArrayList<>();
		dataDirs.add(world.resolve("data"));

		try (Stream<Path> packs = Files.isDirectory(world.resolve("datapacks")) ? Files.list(world.resolve("datapacks")) : Stream.empty()) {
			packs.sorted().forEach(p -> dataDirs.add(p.resolve("data")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		dataDirs.forEach(NeoForgeHost::loadItemTags);
		server = new MinecraftServer(world, dataDirs);
		post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
		post(new LevelEvent.Load(server.overworld()));
		// ProjectE (carried as a stand-in) reads its mapping config and custom EMC file and maps EMC values as the server's data loads.
		MappingConfig.load();
		CustomEMCParser.init(server.registryAccess());
		EMCMappingHandler.map(server.getServerResources().managers(), server.registryAccess(), server.getResourceManager());
		post(new ServerStartedEvent(server));

		if (dist.isClient()) {
			clientReloadListeners.forEach(l -> l.onResourceManagerReload(new ResourceManager(List.of())));
		}

		return server;
	}

	/** {@code <ns>/tags/item/<path>.json} with {"values": [item ids or #tags]} (one level of nesting). */
	private static void loadItemTags(Path dataDir) {
		if (!Files.isDirectory(dataDir)) {
			return;
		}

		try (Stream<Path> namespaces = Files.list(dataDir)) {
			for (Path ns : namespaces.sorted().toList()) {
				Path dir = ns.resolve("tags").resolve("item");

				if (!Files.isDirectory(dir)) {
					continue;
				}

				try (Stream<Path> files = Files.walk(dir)) {
					for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
						String path = dir.relativize(file).toString().replace('\\', '/');
						var tag = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), path.substring(0, path.length() - 5)));
						List<Item> items = new ArrayList<>();

						for (var v : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values")) {
							String id = v.getAsString();

							if (id.startsWith("#")) {
								var inner = TagKey.create(Registries.ITEM, ResourceLocation.parse(id.substring(1)));
								BuiltInRegistries.ITEM.forEach(i -> {
									if (BuiltInRegistries.ITEM.isInTag(inner, i)) items.add(i);
								});
							} else if (BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)) != null) {
								items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
							}
						}

						BuiltInRegistries.ITEM.bindTag(tag, items);
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs a console command line; the returned source holds the replies, {@link #lastResult} the result. */
	public CommandSourceStack runCommand(String command) {
		var source = server.createCommandSourceStack();
		lastResult = server.getCommands().performPrefixedCommand(source, command);
		return source;
	}

	public int lastResult;

	/**
	 * A player joins the server's level at the position and logs in. On a client, this player is
	 * the one the client's payloads come from, and the client gets a LocalPlayer on a client level.
	 */
	public ServerPlayer joinPlayer(double x, double y, double z) {
		var player = new ServerPlayer(server.overworld());
		player.setPos(x, y, z);
		server.getPlayerList().getPlayers().add(player);
		server.overworld().addFreshEntity(player);

		if (dist.isClient()) {
			var mc = Minecraft.getInstance();
			mc.level = new ClientLevel(server.overworld());
			mc.player = new LocalPlayer(mc.level);
			mc.player.setPos(x, y, z);
			PacketDistributor.clientConnection = () -> player;
			PacketDistributor.clientPlayer = () -> mc.player;
			PacketDistributor.afterServerHandled = this::syncClient;
			// A menu the server opens for this player: the client makes its copy from the data sent and shows its screen.
			ServerPlayer.clientOpens = (p, title, data) -> {
				if (p != player) return;
				syncClient();
				var type = (IMenuTypeExtension.Factory<?>) p.containerMenu.getType();
				mc.player.containerMenu = type.create(p.containerMenu.containerId, mc.player.getInventory(), data);
				syncClient();
				mc.setScreen(((RegisterMenuScreensEvent.ScreenConstructor) menuScreens.get(type)).create(mc.player.containerMenu, mc.player.getInventory(), title));
			};
		}

		post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** The player uses the item in the hand (right-click). */
	public InteractionResultHolder<ItemStack> useItem(ServerPlayer player, InteractionHand hand) {
		return player.getItemInHand(hand).getItem().use(player.level(), player, hand);
	}

	public void leavePlayer(ServerPlayer player) {
		post(new PlayerEvent.PlayerLoggedOutEvent(player));
		server.getPlayerList().getPlayers().remove(player);
		player.discard();
	}

	/** One tick of a level: Pre, the level (time, entities), each player's tick, Post. */
	public void tickLevel(ServerLevel level) {
		post(new LevelTickEvent.Pre(level));
		level.tick();

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			if (player.level() == level) {
				tickPlayer(player);
			}
		}

		post(new LevelTickEvent.Post(level));
		syncClient();
	}

	/**
	 * What the server sends its player's client after a tick or a payload: the inventory and worn
	 * stacks and the movement speed modifiers, as copies; then the open menu's data slots and slot
	 * contents to the client's copy of it (as broadcastChanges does).
	 */
	public void syncClient() {
		var from = PacketDistributor.clientConnection.get();
		var to = Minecraft.getInstance().player;

		if (from == null || to == null) {
			return;
		}

		for (int i = 0; i < from.getInventory().getContainerSize(); i++) {
			to.getInventory().setItem(i, from.getInventory().getItem(i).copy());
		}

		to.getInventory().selected = from.getInventory().selected;
		to.getAttribute(Attributes.MOVEMENT_SPEED).replaceFrom(from.getAttribute(Attributes.MOVEMENT_SPEED));

		if (from.containerMenu != null && to.containerMenu != null && from.containerMenu.containerId == to.containerMenu.containerId) {
			for (int i = 0; i < from.containerMenu.dataSlots.size(); i++) {
				to.containerMenu.dataSlots.get(i).set(from.containerMenu.dataSlots.get(i).get());
			}

			for (int i = 0; i < from.containerMenu.slots.size(); i++) {
				to.containerMenu.getSlot(i).set(from.containerMenu.getSlot(i).getItem().copy());
			}
		}
	}

	/** A player's tick: Pre, every inventory stack's inventoryTick (armor too), Post. */
	public void tickPlayer(Player player) {
		post(new PlayerTickEvent.Pre(player));
		var inv = player.getInventory();

		for (int i = 0; i < inv.getContainerSize(); i++) {
			ItemStack stack = inv.getItem(i);

			if (!stack.isEmpty()) {
				stack.getItem().inventoryTick(stack, player.level(), player, i, i == inv.selected);
			}
		}

		post(new PlayerTickEvent.Post(player));
	}

	/** Sends a payload from the player to the server: through its codec to its handler; returns what the handler got. */
	public <T extends CustomPacketPayload> T sendToServer(ServerPlayer from, T payload) {
		return PacketDistributor.deliver(payload, PayloadRegistrar.Direction.TO_SERVER, from);
	}

	/** A key press on the client: the open screen takes it, else it clicks the key mappings bound to it; then a client tick. */
	public void pressKey(int key) {
		var mc = Minecraft.getInstance();

		if (mc.screen != null) {
			mc.screen.keyPressed(key, 0, 0);
		} else {
			for (Object o : keyMappings) {
				if (o instanceof KeyMapping k && k.getKey() == key) {
					k.setDown(true);
					k.setDown(false);
				}
			}
		}

		clientTick();
	}

	/** One client tick: the client's player (its worn stacks' inventoryTick too), the open screen's tick, then ClientTickEvent.Post. */
	public void clientTick() {
		if (Minecraft.getInstance().player != null) {
			Minecraft.getInstance().player.tick();
			tickPlayer(Minecraft.getInstance().player);
		}

		if (Minecraft.getInstance().screen != null) {
			Minecraft.getInstance().screen.tick();
		}

		post(new ClientTickEvent.Post());
	}

	/** Draws the block entity with the renderer registered for its type (as a client frame does); returns the buffers drawn into. */
	@SuppressWarnings("unchecked")
	public MultiBufferSource renderBlockEntity(BlockEntity be) {
		var buffers = new MultiBufferSource();
		var provider = (BlockEntityRendererProvider<BlockEntity>) blockEntityRenderers.get(be.getType());

		if (provider != null) {
			provider.create(new BlockEntityRendererProvider.Context(new BlockRenderDispatcher())).render(be, 0F, new PoseStack(), buffers, 0xF000F0, 0);
		}

		return buffers;
	}

	/** Unloads the level. */
	public void stopServer() {
		for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) {
			leavePlayer(p);
		}

		post(new LevelEvent.Unload(server.overworld()));
	}
}
