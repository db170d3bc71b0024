/*
 * Client-side selection tool for measuring between two blocks. Main-hand right-clicks on blocks
 * while holding Items.field_151055_y store two corner points. While either hand holds that item
 * and the player's DimensionType matches the one recorded with the points, the selection is drawn
 * in the world and described in the debug text. rightClickOnBlock is the only method that writes
 * the shared pointA, pointB and pointDimension fields; renderInGame and debugInfo only read them,
 * and each orders the two points into min and max corners. line and box each begin and draw their
 * own vertex batch, while line0 only appends to a batch its caller has already begun.
 */
package dev.latvian.mods.distance;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Matrix4f;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

@SuppressWarnings("FieldCanBeLocal")
public class DistanceClient {
	/**
	 * Null until set. These are the selection corners as clicked, not sorted into min and max.
	 */
	public BlockPos pointA = null;
	public BlockPos pointB = null;
	/**
	 * Overwritten on every qualifying click, so both points show only in the dimension of the
	 * latest click, even if the other point was set elsewhere.
	 */
	public DimensionType pointDimension = null;

	/**
	 * All three handlers see the same points through this instance's fields.
	 */
	public DistanceClient() {
		MinecraftForge.EVENT_BUS.addListener(this::rightClickOnBlock);
		MinecraftForge.EVENT_BUS.addListener(this::renderInGame);
		MinecraftForge.EVENT_BUS.addListener(this::debugInfo);
	}

	private void rightClickOnBlock(PlayerInteractEvent.RightClickBlock event) {
		// Only main-hand clicks holding a stick count, and only in the client's world.
		if (event.getWorld().func_201670_d() && event.getHand() == Hand.MAIN_HAND && event.getItemStack().func_77973_b() == Items.field_151055_y) {
			pointDimension = event.getPlayer().field_71093_bK;

			// Holding Control picks point B; any other qualifying click replaces point A.
			if (Screen.hasControlDown()) {
				pointB = event.getPos();
				event.getPlayer().func_146105_b(new StringTextComponent("Point B set!"), true);
			} else {
				pointA = event.getPos();
				event.getPlayer().func_146105_b(new StringTextComponent("Point A set!"), true);
			}

			// Setting both points on the same block clears the selection
			if (pointA != null && pointA.equals(pointB)) {
				// Example: A is at (4,64,4) and a Ctrl-click on (4,64,4) sets B equal to A, so
				// both reset to null and nothing is drawn. While B is null, the equals check is
				// false.
				pointB = null;
				pointA = null;
				event.getPlayer().func_146105_b(new StringTextComponent("Points A and B cleared!"), true);
			}

			event.getPlayer().func_226292_a_(event.getHand(), true);
			// Cancelling stops any further handling of this click.
			event.setCanceled(true);
		}
	}

	@SuppressWarnings({"deprecation", "ConstantConditions"})
	private void renderInGame(RenderWorldLastEvent event) {
		Minecraft mc = Minecraft.func_71410_x();

		// This is the same guard as in debugInfo, so the overlay text and the drawing appear
		// together.
		if (pointA != null && pointB != null && mc.field_71439_g != null && pointDimension == mc.field_71439_g.field_71093_bK && (mc.field_71439_g.func_184586_b(Hand.MAIN_HAND).func_77973_b() == Items.field_151055_y || mc.field_71439_g.func_184586_b(Hand.OFF_HAND).func_77973_b() == Items.field_151055_y)) {
			RenderSystem.color4f(1F, 1F, 1F, 1F);
			ActiveRenderInfo activeRenderInfo = mc.func_175598_ae().field_217783_c;
			Vec3d projectedView = activeRenderInfo.func_216785_c();
			MatrixStack ms = event.getMatrixStack();
			ms.func_227860_a_();
			// Translating by minus the camera position lets every later vertex use world block
			// coordinates directly.
			ms.func_227861_a_(-projectedView.field_72450_a, -projectedView.field_72448_b, -projectedView.field_72449_c);
			Matrix4f m = ms.func_227866_c_().func_227870_a_();
			Tessellator t = Tessellator.func_178181_a();
			BufferBuilder bb = t.func_178180_c();
			RenderSystem.disableLighting();
			RenderSystem.disableTexture();
			RenderSystem.enableBlend();
			RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
			// Width scales with the framebuffer width against 1920 but never drops below 2.5; 3840
			// gives 5.0.
			RenderSystem.lineWidth(Math.max(2.5F, mc.func_228018_at_().func_198109_k() / 1920F * 2.5F));
			int pax = pointA.func_177958_n();
			int pay = pointA.func_177956_o();
			int paz = pointA.func_177952_p();
			int pbx = pointB.func_177958_n();
			int pby = pointB.func_177956_o();
			int pbz = pointB.func_177952_p();
			// Block corners span from min to max+1, because a block at x fills x to x+1. For
			// example, A=(5,0,2) and B=(3,1,2) give x 3 to 6, y 0 to 2 and z 2 to 3.
			int ax = Math.min(pax, pbx);
			int ay = Math.min(pay, pby);
			int az = Math.min(paz, pbz);
			int bx = Math.max(pax, pbx);
			int by = Math.max(pay, pby);
			int bz = Math.max(paz, pbz);

			// Holding Alt draws a grid of every block in the selection
			if(Screen.hasAltDown()) {
				RenderSystem.disableDepthTest();
				bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);

				// Each double loop draws lines along one axis at every integer boundary. For ax=0,
				// bx=1 and ay=by=0, x runs 0 to 2 and y runs 0 to 1, giving 6 lines parallel to z.
				for(int x = ax; x <= bx + 1; x++) {
					for(int y = ay; y <= by + 1; y++) {
						line0(bb, m, x, y, az, x, y, bz + 1F, 0, 255, 10, 70);
					}
				}

				for(int x = ax; x <= bx + 1; x++) {
					for(int z = az; z <= bz + 1; z++) {
						line0(bb, m, x, ay, z, x, by + 1F, z, 0, 255, 10, 70);
					}
				}

				for(int y = ay; y <= by + 1; y++) {
					for(int z = az; z <= bz + 1; z++) {
						line0(bb, m, ax, y, z, bx + 1F, y, z, 0, 255, 10, 70);
					}
				}

				// The whole grid goes out in one draw with depth testing off, so it shows through
				// terrain at alpha 70.
				t.func_78381_a();
				RenderSystem.enableDepthTest();
				// The 0.01 padding on every side puts the outline just outside the block faces
				// instead of exactly on them.
				box(t, bb, m, ax - 0.01F, ay - 0.01F, az - 0.01F, bx + 1.01F, by + 1.01F, bz + 1.01F, 0, 255, 255);
			} else {
				// The +0.5 offsets join the centres of the two clicked blocks.
				line(t, bb, m, pax + 0.5F, pay + 0.5F, paz + 0.5F, pbx + 0.5F, pby + 0.5F, pbz + 0.5F, 255, 0, 0);
				box(t, bb, m, ax - 0.01F, ay - 0.01F, az - 0.01F, bx + 1.01F, by + 1.01F, bz + 1.01F, 0, 255, 255);
				box(t, bb, m, pax - 0.01F, pay - 0.01F, paz - 0.01F, pax + 1.01F, pay + 1.01F, paz + 1.01F, 0, 255, 10);
				box(t, bb, m, pbx - 0.01F, pby - 0.01F, pbz - 0.01F, pbx + 1.01F, pby + 1.01F, pbz + 1.01F, 0, 255, 10);
			}

			// This restores the render state changed above, and the pop balances the push made
			// before drawing.
			RenderSystem.lineWidth(1F);
			RenderSystem.disableBlend();
			RenderSystem.enableTexture();
			RenderSystem.enableLighting();
			ms.func_227865_b_();
		}
	}

	private void line0(BufferBuilder bb, Matrix4f m, float x0, float y0, float z0, float x1, float y1, float z1, int r, int g, int b, int a) {
		// Only appends vertices; the caller must begin the batch first and draw it afterwards.
		bb.func_227888_a_(m, x0, y0, z0).func_225586_a_(r, g, b, a).func_181675_d();
		bb.func_227888_a_(m, x1, y1, z1).func_225586_a_(r, g, b, a).func_181675_d();
	}

	// Draws a faint line through blocks, then a solid one where visible
	private void line(Tessellator t, BufferBuilder bb, Matrix4f m, float x0, float y0, float z0, float x1, float y1, float z1, int r, int g, int b) {
		// Each pass begins and draws its own batch, because the depth-test setting applies to
		// whatever is drawn while it is in effect.
		RenderSystem.disableDepthTest();
		bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);
		line0(bb, m, x0, y0, z0, x1, y1, z1, r, g, b, 70);
		t.func_78381_a();
		RenderSystem.enableDepthTest();
		bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);
		line0(bb, m, x0, y0, z0, x1, y1, z1, r, g, b, 255);
		t.func_78381_a();
	}

	private void box(Tessellator t, BufferBuilder bb, Matrix4f m, float x0, float y0, float z0, float x1, float y1, float z1, int r, int g, int b) {
		RenderSystem.disableDepthTest();
		bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);
		// Draws the four vertical edges, then the four bottom edges, then the four top edges, all
		// at alpha 170 with depth testing off.
		line0(bb, m, x0, y0, z0, x0, y1, z0, r, g, b, 170);
		line0(bb, m, x1, y0, z0, x1, y1, z0, r, g, b, 170);
		line0(bb, m, x0, y0, z1, x0, y1, z1, r, g, b, 170);
		line0(bb, m, x1, y0, z1, x1, y1, z1, r, g, b, 170);
		line0(bb, m, x0, y0, z0, x1, y0, z0, r, g, b, 170);
		line0(bb, m, x0, y0, z1, x1, y0, z1, r, g, b, 170);
		line0(bb, m, x0, y0, z0, x0, y0, z1, r, g, b, 170);
		line0(bb, m, x1, y0, z0, x1, y0, z1, r, g, b, 170);
		line0(bb, m, x0, y1, z0, x1, y1, z0, r, g, b, 170);
		line0(bb, m, x0, y1, z1, x1, y1, z1, r, g, b, 170);
		line0(bb, m, x0, y1, z0, x0, y1, z1, r, g, b, 170);
		line0(bb, m, x1, y1, z0, x1, y1, z1, r, g, b, 170);
		t.func_78381_a();
		// Re-enabled so that later batches from the caller are depth-tested again.
		RenderSystem.enableDepthTest();
	}

	@SuppressWarnings({"deprecation", "ConstantConditions"})
	private void debugInfo(RenderGameOverlayEvent.Text event) {
		Minecraft mc = Minecraft.func_71410_x();

		if (pointA != null && pointB != null && mc.field_71439_g != null && pointDimension == mc.field_71439_g.field_71093_bK && (mc.field_71439_g.func_184586_b(Hand.MAIN_HAND).func_77973_b() == Items.field_151055_y || mc.field_71439_g.func_184586_b(Hand.OFF_HAND).func_77973_b() == Items.field_151055_y)) {
			int pax = pointA.func_177958_n();
			int pay = pointA.func_177956_o();
			int paz = pointA.func_177952_p();
			int pbx = pointB.func_177958_n();
			int pby = pointB.func_177956_o();
			int pbz = pointB.func_177952_p();
			int ax = Math.min(pax, pbx);
			int ay = Math.min(pay, pby);
			int az = Math.min(paz, pbz);
			int bx = Math.max(pax, pbx);
			int by = Math.max(pay, pby);
			int bz = Math.max(paz, pbz);
			String R = TextFormatting.RESET.toString();
			String G = TextFormatting.GREEN.toString();
			String Y = TextFormatting.YELLOW.toString();
			// Lines are appended to the left-hand debug text column.
			List<String> info = event.getLeft();
			info.add(Y + "Point A: " + R + "x" + G + pax + R + " y" + G + pay + R + " z" + G + paz);
			info.add(Y + "Point B: " + R + "x" + G + pbx + R + " y" + G + pby + R + " z" + G + pbz);
			// The min and max corners give the same distance as A and B, because only absolute
			// differences count. The double casts keep each squared term from overflowing int.
			double dist = Math.sqrt((double) (ax - bx) * (ax - bx) + (double) (ay - by) * (ay - by) + (double) (az - bz) * (az - bz));
			// This truncates rather than rounds to two decimals: A=(0,0,0) and B=(1,1,0) give
			// 1.41421 -> 141 -> 1.41.
			dist = ((long) (dist * 100D)) / 100D;
			info.add(Y + "Distance: " + G + dist);
			// These are inclusive block counts: x from 3 to 5 counts 3 blocks.
			long vx = Math.abs(ax - bx) + 1L;
			long vy = Math.abs(ay - by) + 1L;
			long vz = Math.abs(az - bz) + 1L;

			// "Axis" appears only when exactly one coordinate differs. In every other case, "Box"
			// lists the three counts, for example 3x1x2.
			if (ax != bx && ay == by && az == bz) {
				info.add(Y + "Axis: " + G + "X");
			} else if (ax == bx && ay != by && az == bz) {
				info.add(Y + "Axis: " + G + "Y");
			} else if (ax == bx && ay == by && az != bz) {
				info.add(Y + "Axis: " + G + "Z");
			} else {
				info.add(Y + "Box: " + G + vx + R + "x" + G + vy + R + "x" + G + vz);
			}

			// The product is a long, so three large spans don't overflow int.
			long volume = vx * vy * vz;

			// Above one stack, also show the count as stacks of 64 plus remainder
			if (volume > 64L) {
				// A volume of 100 prints "100 (1x64+36)". Exactly 64 takes the plain branch.
				info.add(Y + "Volume: " + G + volume + R + " (" + G + (volume / 64L) + R + "x" + G + 64 + R + '+' + G + (volume % 64L) + R + ')');
			} else {
				info.add(Y + "Volume: " + G + volume);
			}
		}
	}
}
