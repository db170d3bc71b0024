/*
 * Tests the distance mod's client listeners on the shared event bus. Right-clicks with the stick
 * mark A, or B with Control held, and marking one block as both points clears them. A world render
 * draws a line and boxes, or a grid with Alt, and the debug text lists the points and
 * measurements. Each test starts with a fresh player in the overworld holding the stick in the
 * main hand.
 */
package dev.latvian.mods.distance;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.forge.ForgeHost;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_ALT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_CONTROL;

// The mod is loaded once: its listeners stay on the game-wide bus, so each test first clears the points.
class DistanceTest {
	static final DimensionType OVERWORLD = new DimensionType("overworld"), NETHER = new DimensionType("the_nether");
	static final World CLIENT_WORLD = new World(true);
	static final Minecraft MC = Minecraft.func_71410_x();
	/**
	 * The live set of held key codes; tests add and remove Control and Alt directly here.
	 */
	static final Set<Integer> KEYS = MC.func_228018_at_().keysDown;
	PlayerEntity player;

	@BeforeAll
	static void load() throws Exception {
		ForgeHost.load(Dist.CLIENT);
	}

	@BeforeEach
	void clear() {
		player = new PlayerEntity();
		player.field_71093_bK = OVERWORLD;
		player.held.put(Hand.MAIN_HAND, new ItemStack(Items.field_151055_y));
		MC.field_71439_g = player;
		// Marking one block as A and then as B with Control clears both points, whatever an
		// earlier test left behind; y -1000 keeps this block apart from the ones the tests use.
		BlockPos unused = new BlockPos(0, -1000, 0);
		click(unused, Hand.MAIN_HAND, false, CLIENT_WORLD);
		click(unused, Hand.MAIN_HAND, true, CLIENT_WORLD);
		// The reset clicks add their own action-bar messages and swings, and draws pile up across
		// renders on the shared Tessellator, so all of these are emptied afterwards.
		player.actionBar.clear();
		player.swings.clear();
		KEYS.clear();
		Tessellator.func_178181_a().draws.clear();
	}

	boolean click(BlockPos pos, Hand hand, boolean control, World world) {
		if (control) {
			KEYS.add(GLFW_KEY_LEFT_CONTROL);
		}

		boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, world, hand, pos));
		// Control is removed after every post, so a Control click can't make the next plain click
		// a B mark.
		KEYS.remove(GLFW_KEY_LEFT_CONTROL);
		return cancelled;
	}

	void select(BlockPos a, BlockPos b) {
		click(a, Hand.MAIN_HAND, false, CLIENT_WORLD);
		click(b, Hand.MAIN_HAND, true, CLIENT_WORLD);
	}

	static List<String> overlay() {
		RenderGameOverlayEvent.Text text = new RenderGameOverlayEvent.Text();
		MinecraftForge.EVENT_BUS.post(text);
		return text.getLeft().stream().map(s -> s.replaceAll("\u00a7.", "")).toList();
	}

	static List<Tessellator.Draw> render() {
		MatrixStack ms = new MatrixStack();
		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(ms));
		assertEquals(0F, ms.func_227866_c_().func_227870_a_().x, "push and pop balance");
		return Tessellator.func_178181_a().draws;
	}

	@Test
	void markingSetsAThenBAndTheSameBlockClears() throws Exception {
		ForgeHost.load(Dist.DEDICATED_SERVER); // adds no second client listener
		BlockPos a = new BlockPos(1, 2, 3), b = new BlockPos(-4, 5, 6);
		assertTrue(click(a, Hand.MAIN_HAND, false, CLIENT_WORLD));
		assertTrue(click(b, Hand.MAIN_HAND, true, CLIENT_WORLD));
		assertEquals(List.of("Point A set!", "Point B set!"), player.actionBar);
		assertEquals(List.of(Hand.MAIN_HAND, Hand.MAIN_HAND), player.swings);
		assertEquals(List.of("Point A: x1 y2 z3", "Point B: x-4 y5 z6"), overlay().subList(0, 2));

		// Control on A makes A the B point as well, so the listener reports "Point B set!" and
		// then, since A equals B, clears both points and the overlay empties.
		assertTrue(click(a, Hand.MAIN_HAND, true, CLIENT_WORLD));
		assertEquals(List.of("Point A set!", "Point B set!", "Point B set!", "Points A and B cleared!"), player.actionBar);
		assertEquals(List.of(), overlay());
	}

	@Test
	void markingIgnoresOffHandOtherItemsAndServerWorlds() {
		BlockPos a = new BlockPos(1, 2, 3);
		// A World built with false isn't marked on, so nothing is set and the event is not
		// cancelled.
		assertFalse(click(a, Hand.MAIN_HAND, false, new World(false)));
		player.held.put(Hand.OFF_HAND, new ItemStack(Items.field_151055_y));
		assertFalse(click(a, Hand.OFF_HAND, false, CLIENT_WORLD));
		player.held.put(Hand.MAIN_HAND, new ItemStack(new Item("dirt")));
		assertFalse(click(a, Hand.MAIN_HAND, false, CLIENT_WORLD));
		assertEquals(List.of(), player.actionBar);
		assertEquals(List.of(), player.swings);
	}

	@Test
	void drawingLineAndBoxesOrAltGrid() {
		select(new BlockPos(5, 64, -3), new BlockPos(2, 70, 10));
		player.held.remove(Hand.MAIN_HAND);
		player.held.put(Hand.OFF_HAND, new ItemStack(Items.field_151055_y));
		MC.func_175598_ae().field_217783_c.projectedView = new Vec3d(1D, 2D, 3D);
		// Line width follows the framebuffer width: 3840 gives 5 here and 1920 gives 2.5 further
		// down.
		MC.func_228018_at_().framebufferWidth = 3840;
		List<Tessellator.Draw> draws = render();
		// Two two-vertex line draws, faint and then solid, followed by three 24-vertex boxes (12
		// edges of 2 vertices each).
		assertEquals(List.of(2, 2, 24, 24, 24), draws.stream().map(d -> d.vertices().size()).toList());
		// The line runs between block centres, seen from the camera: faint through blocks, then solid.
		assertEquals(new BufferBuilder.Vertex(4.5F, 62.5F, -5.5F, 255, 0, 0, 70), draws.get(0).vertices().get(0));
		// B at 2 70 10 has its centre at 2.5 70.5 10.5, and less the camera at 1 2 3 that gives
		// 1.5 68.5 7.5 at full alpha; A works the same way to 4.5 62.5 -5.5 at alpha 70.
		assertEquals(new BufferBuilder.Vertex(1.5F, 68.5F, 7.5F, 255, 0, 0, 255), draws.get(1).vertices().get(1));
		// Only the solid line is drawn with the depth test; the faint line and the boxes are not.
		assertEquals(List.of(false, true, false, false, false), draws.stream().map(Tessellator.Draw::depthTest).toList());
		assertEquals(5F, draws.get(0).lineWidth());

		draws.clear();
		MC.func_175598_ae().field_217783_c.projectedView = new Vec3d(0D, 0D, 0D);
		MC.func_228018_at_().framebufferWidth = 1920;
		player.held.put(Hand.MAIN_HAND, new ItemStack(Items.field_151055_y));
		select(new BlockPos(0, 0, 0), new BlockPos(1, 0, 2));
		KEYS.add(GLFW_KEY_LEFT_ALT);
		// Grid planes at x 0..2, y 0..1, z 0..3: 3*2 + 3*4 + 2*4 = 26 lines, then the outer box.
		assertEquals(List.of(52, 24), render().stream().map(d -> d.vertices().size()).toList());
		assertEquals(2.5F, draws.get(0).lineWidth());
	}

	@Test
	void renderGateNeedsBothPointsTheDimensionAndAStick() {
		click(new BlockPos(1, 1, 1), Hand.MAIN_HAND, false, CLIENT_WORLD);
		assertEquals(List.of(), render());
		assertEquals(List.of(), overlay());

		click(new BlockPos(2, 2, 2), Hand.MAIN_HAND, true, CLIENT_WORLD);
		// Moving the player to NETHER stops the render, and so does dirt in place of the stick.
		player.field_71093_bK = NETHER;
		assertEquals(List.of(), render());
		player.field_71093_bK = OVERWORLD;
		player.held.put(Hand.MAIN_HAND, new ItemStack(new Item("dirt")));
		assertEquals(List.of(), render());
		assertEquals(List.of(), overlay());
		// With no player set, the overlay listener adds nothing and the post doesn't throw.
		MC.field_71439_g = null;
		assertEquals(List.of(), overlay());

		MC.field_71439_g = player;
		player.held.put(Hand.OFF_HAND, new ItemStack(Items.field_151055_y));
		assertEquals(5, render().size());
		assertEquals(5, overlay().size());
	}

	@Test
	void overlayDistanceAxisOrBoxAndVolume() {
		// A at 0 0 0 and B at 1 2 0 span 2x3x1 blocks, counting both ends on each axis, so the
		// volume is 6; more than one axis differs, so a Box line appears in place of Axis.
		assertNumbers(0, 0, 0, 1, 2, 0, "Distance: 2.23", "Box: 2x3x1", "Volume: 6"); // sqrt 5 = 2.236 truncates
		// When only one axis differs the line reads Axis. A volume of 64 shows bare, while 65, 200
		// and 50001 add the number of 64s and the rest, e.g. 200 = 3x64+8.
		assertNumbers(199, 10, 0, 0, 10, 0, "Distance: 199.0", "Axis: X", "Volume: 200 (3x64+8)");
		assertNumbers(4, 0, 7, 4, 63, 7, "Distance: 63.0", "Axis: Y", "Volume: 64");
		assertNumbers(0, 0, 0, 0, 0, -64, "Distance: 64.0", "Axis: Z", "Volume: 65 (1x64+1)");
		assertNumbers(0, 0, 0, 50000, 0, 0, "Distance: 50000.0", "Axis: X", "Volume: 50001 (781x64+17)");
	}

	void assertNumbers(int ax, int ay, int az, int bx, int by, int bz, String... lines) {
		select(new BlockPos(ax, ay, az), new BlockPos(bx, by, bz));
		assertEquals(List.of(lines), overlay().subList(2, 5));
	}
}
