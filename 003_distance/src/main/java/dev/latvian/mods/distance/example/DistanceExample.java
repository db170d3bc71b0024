/*
 * Drives the distance mod's client listeners from the command line and prints what each one
 * produces. It marks points A and B with right-click events, then posts a world render and the
 * debug text event. Control is held only during the second click's post and cleared right after,
 * and Alt is added only before rendering, so Alt affects nothing but the render.
 */
package dev.latvian.mods.distance.example;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import standin.forge.ForgeHost;

import java.util.List;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_ALT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_CONTROL;

/**
 * Plays the client's part: loads the mod on a client, right-clicks block A with a stick, then block B
 * with Control held, renders the world (with Alt held if the 7th arg is "alt") with the camera at
 * 0 0 0, and posts the debug screen's text event.
 * Args: ax ay az bx by bz [alt]
 */
public class DistanceExample {
	public static void main(String[] args) throws Exception {
		ForgeHost.load(Dist.CLIENT);
		Minecraft mc = Minecraft.func_71410_x();
		PlayerEntity player = new PlayerEntity();
		player.field_71093_bK = new DimensionType("overworld");
		player.held.put(Hand.MAIN_HAND, new ItemStack(Items.field_151055_y));
		mc.field_71439_g = player;
		World world = new World(true);

		for (int i = 0; i < 2; i++) {
			// Needs at least six integer args: args 0..2 give A and 3..5 give B, so "0 0 0 1 2 0"
			// marks A at 0 0 0 and B at 1 2 0.
			BlockPos pos = new BlockPos(Integer.parseInt(args[i * 3]), Integer.parseInt(args[i * 3 + 1]), Integer.parseInt(args[i * 3 + 2]));
			boolean control = i == 1;

			if (control) {
				mc.func_228018_at_().keysDown.add(GLFW_KEY_LEFT_CONTROL);
			}

			// The action bar keeps earlier messages, so only the entries this click added are
			// printed.
			int before = player.actionBar.size();
			boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, world, Hand.MAIN_HAND, pos));
			mc.func_228018_at_().keysDown.clear();
			System.out.println("right click " + pos + (control ? " with Control" : "") + ": " + player.actionBar.subList(before, player.actionBar.size()) + ", cancelled " + cancelled);
		}

		if (args.length > 6 && args[6].equals("alt")) {
			mc.func_228018_at_().keysDown.add(GLFW_KEY_LEFT_ALT);
		}

		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(new MatrixStack()));
		// Reads the draws recorded on the shared Tessellator; each draw's first two vertices are
		// printed below as its first line segment.
		List<Tessellator.Draw> draws = Tessellator.func_178181_a().draws;
		System.out.println("render: " + draws.size() + " draw calls, " + draws.stream().mapToInt(d -> d.vertices().size()).sum() + " vertices");

		for (Tessellator.Draw d : draws) {
			BufferBuilder.Vertex v0 = d.vertices().get(0), v1 = d.vertices().get(1);
			System.out.printf("  %d vertices, depth test %s, rgba %d %d %d %d, first segment (%s %s %s) to (%s %s %s)%n", d.vertices().size(), d.depthTest(), v0.r(), v0.g(), v0.b(), v0.a(), v0.x(), v0.y(), v0.z(), v1.x(), v1.y(), v1.z());
		}

		RenderGameOverlayEvent.Text text = new RenderGameOverlayEvent.Text();
		MinecraftForge.EVENT_BUS.post(text);
		System.out.println("debug screen, left column:");
		// Strips each section-sign formatting code, that is the sign and the one character after
		// it, before printing.
		text.getLeft().forEach(line -> System.out.println("  " + line.replaceAll("\u00a7.", "")));
	}
}
