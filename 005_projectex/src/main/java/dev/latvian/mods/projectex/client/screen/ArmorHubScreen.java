/*
 * Client screen with three tabs for configuring the armor the local player is wearing: a paged,
 * searchable grid for choosing helmet effects and their levels, boots speed buttons with an
 * auto-ramp toggle, and ability sliders plus a step-assist toggle. Only the helmet effects are
 * kept locally, in `selected`, which is seeded from the helmet when the screen is built; every
 * change sends the whole map to the server. The other tabs send one packet per action and read
 * their state back from the worn stacks on each frame. Equipment is looked up again on every call,
 * and `tick` re-applies widget visibility so it follows armor changes. `init` must run before
 * `render` or `keyPressed`, because both use `searchField`.
 */
package dev.latvian.mods.projectex.client.screen;

import dev.latvian.mods.projectex.client.ProjectEXClient;
import dev.latvian.mods.projectex.client.SearchPrefs;
import dev.latvian.mods.projectex.net.CycleBootsSpeedPacket;
import dev.latvian.mods.projectex.net.MagentaArmorTogglePacket;
import dev.latvian.mods.projectex.net.ProjectEXNet;
import dev.latvian.mods.projectex.net.SetAbilityScalePacket;
import dev.latvian.mods.projectex.net.SetBootsSpeedPacket;
import dev.latvian.mods.projectex.net.SetHelmetEffectsPacket;
import dev.latvian.mods.projectex.util.AbilityScale;
import dev.latvian.mods.projectex.util.BootsSpeedRamp;
import dev.latvian.mods.projectex.util.HelmetEffects;
import dev.latvian.mods.projectex.util.SelfDestructCooldown;
import dev.latvian.mods.projectex.util.Shockwave;
import dev.latvian.mods.projectex.util.StackNbt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class ArmorHubScreen extends Screen {
	private static final int PANEL_W = 214;
	private static final int PANEL_H = 214;
	private static final int TAB_H = 16;

	private static final int COLS = 9;
	private static final int ROWS = 5;
	private static final int CELL = 22;
	/**
	 * Cells per effect page: 9 columns by 5 rows gives 45.
	 */
	private static final int PAGE_SIZE = COLS * ROWS;

	private static final String[] TABS = {"Effects", "Movement", "Abilities"};

	/**
	 * Every registered non-instant effect, sorted once in the constructor; `visible` is the subset
	 * matching the search text and is rebuilt by `refilter`.
	 */
	private final List<MobEffect> allEffects = new ArrayList<>();
	private final List<MobEffect> visible = new ArrayList<>();
	/**
	 * Effect id to chosen level. Clicks keep its size at or below the helmet tier and each level
	 * between 1 and the tier. The LinkedHashMap keeps the order in which effects were enabled, and
	 * the sync packet receives a copy in that order.
	 */
	private final Map<ResourceLocation, Integer> selected = new LinkedHashMap<>();

	/**
	 * Index into TABS (0 effects, 1 movement, 2 abilities); `page` counts PAGE_SIZE blocks of
	 * `visible`.
	 */
	private int tab = 0;
	private int page = 0;
	private int panelX;
	private int panelY;
	private EditBox searchField;
	private ScaleSlider lightningSlider;
	private ScaleSlider novaSlider;
	private ScaleSlider shockwaveSlider;
	private ScaleSlider katarSlider;

	/**
	 * Draggable scale slider; sends each value change to the server.
	 */
	private class ScaleSlider extends AbstractSliderButton {
		private final int kind;
		private final String label;

		ScaleSlider(int x, int y, int w, int kind, String label, double initial) {
			super(x, y, w, 16, Component.empty(), initial);
			this.kind = kind;
			this.label = label;
			updateMessage();
		}

		@Override
		protected void updateMessage() {
			// The slider value runs from 0 to 1 and is shown rounded to a whole percent, e.g.
			// 0.375 becomes 38%.
			setMessage(Component.literal(label + ": " + (int) Math.round(value * 100) + "%"));
		}

		@Override
		protected void applyValue() {
			// Sends on every value change, so a drag sends one packet per step; `kind` tells the
			// server which ability scale to set.
			ProjectEXNet.sendToServer(new SetAbilityScalePacket(kind, (float) value));
		}
	}

	public ArmorHubScreen() {
		super(Component.literal("Armor Hub"));

		// The selection is seeded only when a tiered helmet is worn at construction time;
		// otherwise the map starts empty.
		var helm = helm();

		if (HelmetEffects.tierFor(helm.getItem()) > 0) {
			selected.putAll(HelmetEffects.read(helm));
		}

		for (var effect : BuiltInRegistries.MOB_EFFECT) {
			if (!effect.isInstantenous()) {
				allEffects.add(effect);
			}
		}

		// Groups beneficial effects first, then neutral, then harmful, and sorts alphabetically by
		// display name within each group.
		allEffects.sort(Comparator.<MobEffect>comparingInt(e -> e.getCategory() == MobEffectCategory.BENEFICIAL ? 0 : e.getCategory() == MobEffectCategory.NEUTRAL ? 1 : 2).thenComparing(e -> e.getDisplayName().getString()));
	}

	/**
	 * The equipment helpers return ItemStack.EMPTY when there is no player, so callers can call
	 * getItem without a null check.
	 */
	private static ItemStack helm() {
		var p = Minecraft.getInstance().player;
		return p == null ? ItemStack.EMPTY : p.getItemBySlot(EquipmentSlot.HEAD);
	}

	private static ItemStack boots() {
		var p = Minecraft.getInstance().player;
		return p == null ? ItemStack.EMPTY : p.getItemBySlot(EquipmentSlot.FEET);
	}

	private static ItemStack chest() {
		var p = Minecraft.getInstance().player;
		return p == null ? ItemStack.EMPTY : p.getItemBySlot(EquipmentSlot.CHEST);
	}

	/**
	 * A chestplate counts as a supernova chest only when SelfDestructCooldown gives its item a
	 * positive cooldown.
	 */
	private boolean hasNovaChest() {
		return SelfDestructCooldown.ticksFor(chest().getItem()) > 0L;
	}

	private static ItemStack legs() {
		var p = Minecraft.getInstance().player;
		return p == null ? ItemStack.EMPTY : p.getItemBySlot(EquipmentSlot.LEGS);
	}

	/**
	 * Tries the main hand before the off hand and returns the first katar it finds.
	 */
	private static ItemStack heldKatar() {
		var p = Minecraft.getInstance().player;

		if (p == null) {
			return ItemStack.EMPTY;
		}

		for (var hand : InteractionHand.values()) {
			var held = p.getItemInHand(hand);

			if (held.getItem() instanceof PEKatar) {
				return held;
			}
		}

		return ItemStack.EMPTY;
	}

	/**
	 * Tier and cap are read again on every call rather than cached, so they follow armor swaps
	 * while the screen is open.
	 */
	private int helmTier() {
		return HelmetEffects.tierFor(helm().getItem());
	}

	private int bootsCap() {
		return BootsSpeedRamp.capFor(boots().getItem());
	}

	@Override
	protected void init() {
		// The panel is centred again on every init, which also runs on resize; all hit tests work
		// from these offsets.
		panelX = (width - PANEL_W) / 2;
		panelY = (height - PANEL_H) / 2;

		searchField = new EditBox(font, panelX + 8, panelY + TAB_H + 8, PANEL_W - 16, 12, Component.literal(""));
		searchField.setMaxLength(50);
		// Any edit to the search text jumps back to page 0 before the list is filtered again.
		searchField.setResponder(s -> {
			page = 0;
			refilter();
		});

		addRenderableWidget(searchField);

		if (SearchPrefs.autoFocus()) {
			setInitialFocus(searchField);
		}

		// Each slider starts from the scale stored on the matching stack: helmet, chest, legs, or
		// the held katar.
		lightningSlider = new ScaleSlider(panelX + 8, panelY + TAB_H + 40, PANEL_W - 54, SetAbilityScalePacket.KIND_LIGHTNING, "Lightning Size", AbilityScale.get(helm()));
		novaSlider = new ScaleSlider(panelX + 8, panelY + TAB_H + 62, PANEL_W - 54, SetAbilityScalePacket.KIND_NOVA, "Supernova Size", AbilityScale.get(chest()));
		shockwaveSlider = new ScaleSlider(panelX + 8, panelY + TAB_H + 84, PANEL_W - 54, SetAbilityScalePacket.KIND_SHOCKWAVE, "Shockwave Size", AbilityScale.get(legs()));
		katarSlider = new ScaleSlider(panelX + 8, panelY + TAB_H + 106, PANEL_W - 54, SetAbilityScalePacket.KIND_KATAR, "Katar Sweep", AbilityScale.get(heldKatar()));

		addRenderableWidget(lightningSlider);
		addRenderableWidget(novaSlider);
		addRenderableWidget(shockwaveSlider);
		addRenderableWidget(katarSlider);

		// The first filter happens here rather than in the constructor, so `visible` stays empty
		// until the screen is initialised.
		refilter();
		updateTabWidgets();
	}

	private void updateTabWidgets() {
		// The search field is shown only on the effects tab with a tiered helmet. It is unfocused
		// when hidden so that keyPressed stops sending keys to it.
		searchField.setVisible(tab == 0 && helmTier() > 0);

		if (!searchField.isVisible()) {
			searchField.setFocused(false);
		}

		lightningSlider.visible = tab == 2 && helmTier() > 0;
		novaSlider.visible = tab == 2 && hasNovaChest();
		shockwaveSlider.visible = tab == 2 && Shockwave.tierOf(legs().getItem()) > 0;
		katarSlider.visible = tab == 2 && !heldKatar().isEmpty();
	}

	private void refilter() {
		visible.clear();

		// Matching is a case-insensitive substring test on the display name; an empty filter keeps
		// every effect.
		var filter = searchField == null ? "" : searchField.getValue().toLowerCase().trim();

		for (var effect : allEffects) {
			if (!filter.isEmpty() && !effect.getDisplayName().getString().toLowerCase().contains(filter)) {
				continue;
			}

			visible.add(effect);
		}

		// Clamps the page to the last page that still exists, e.g. with 50 matches the maximum is
		// (49)/45 = 1. With 0 matches, (-1)/45 truncates to 0, so the page becomes 0.
		page = Math.min(page, Math.max(0, (visible.size() - 1) / PAGE_SIZE));
	}

	private void syncEffects() {
		// Sends a copy of the whole selection, so later local edits do not change the packet's
		// map.
		ProjectEXNet.sendToServer(new SetHelmetEffectsPacket(new LinkedHashMap<>(selected)));
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		renderBackground(g, mouseX, mouseY, partialTick);

		g.fill(panelX - 1, panelY - 1, panelX + PANEL_W + 1, panelY + PANEL_H + 1, 0xFF202020);
		g.fill(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, 0xFF3B3B3B);

		// tab bar
		var tabW = PANEL_W / TABS.length;

		for (var i = 0; i < TABS.length; i++) {
			var tx = panelX + i * tabW;
			var active = i == tab;
			// Leaves a 1-pixel gap after every tab except the last.
			g.fill(tx, panelY, tx + tabW - (i == TABS.length - 1 ? 0 : 1), panelY + TAB_H, active ? 0xFF56407C : 0xFF2A2A2A);
			g.drawString(font, TABS[i], tx + (tabW - font.width(TABS[i])) / 2, panelY + 4, active ? 0xFFFFFF : 0x999999, false);
		}

		switch (tab) {
			case 0 -> renderEffects(g, mouseX, mouseY);
			case 1 -> renderMovement(g, mouseX, mouseY);
			case 2 -> renderAbilities(g, mouseX, mouseY);
		}

		// Widgets are drawn after the panel so they sit on top of it, and the tooltip is drawn
		// last so it covers both.
		for (var renderable : renderables) {
			renderable.render(g, mouseX, mouseY, partialTick);
		}

		if (tab == 0) {
			renderEffectTooltip(g, mouseX, mouseY);
		}
	}

	private void renderEffects(GuiGraphics g, int mouseX, int mouseY) {
		var tier = helmTier();

		if (tier <= 0) {
			drawHint(g, "Wear an EX gem helmet to configure effects.");
			return;
		}

		// slot counter on the right
		var slotInfo = "Slots " + selected.size() + "/" + tier + "   Max Level " + tier;
		g.drawString(font, slotInfo, panelX + PANEL_W - 8 - font.width(slotInfo), panelY + PANEL_H - 12, 0xAAAAAA, false);

		var gridX = panelX + 8;
		var gridY = panelY + TAB_H + 26;
		var start = page * PAGE_SIZE;

		for (var i = 0; i < PAGE_SIZE; i++) {
			var index = start + i;

			if (index >= visible.size()) {
				break;
			}

			var effect = visible.get(index);
			// Cell position comes from the slot index on the page, e.g. i = 10 is column 1, row 1,
			// so the cell is 22 pixels right of and below the grid origin.
			var cx = gridX + (i % COLS) * CELL;
			var cy = gridY + (i / COLS) * CELL;
			var lvl = selected.get(BuiltInRegistries.MOB_EFFECT.getKey(effect));

			// Selected cells get a purple frame, harmful unselected cells a red one, and all
			// others a grey one.
			var frame = lvl != null ? 0xFF6A3CA8 : effect.getCategory() == MobEffectCategory.HARMFUL ? 0xFF5A2A2A : 0xFF2A2A2A;
			g.fill(cx, cy, cx + CELL - 2, cy + CELL - 2, frame);
			g.fill(cx + 1, cy + 1, cx + CELL - 3, cy + CELL - 3, lvl != null ? 0xFF56407C : 0xFF474747);

			var sprite = Minecraft.getInstance().getMobEffectTextures().get(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect));
			g.blit(cx + 1, cy + 1, 0, 18, 18, sprite);

			if (lvl != null) {
				g.pose().pushPose();
				// Moves the level number forward on the z axis so it draws over the effect sprite.
				g.pose().translate(0, 0, 200);
				var s = String.valueOf(lvl);
				g.drawString(font, s, cx + CELL - 3 - font.width(s), cy + 12, 0xFFFF55, true);
				g.pose().popPose();
			}
		}

		// Ceiling division with at least one page, e.g. 46 visible effects give 2 pages.
		var pages = Math.max(1, (visible.size() + PAGE_SIZE - 1) / PAGE_SIZE);

		if (pages > 1) {
			var pg = "Page " + (page + 1) + "/" + pages + "  (scroll)";
			g.drawString(font, pg, panelX + 8, panelY + PANEL_H - 12, 0xAAAAAA, false);
		}
	}

	private void renderEffectTooltip(GuiGraphics g, int mouseX, int mouseY) {
		var hovered = effectAt(mouseX, mouseY);

		if (hovered == null) {
			return;
		}

		var tier = helmTier();
		var lvl = selected.get(BuiltInRegistries.MOB_EFFECT.getKey(hovered));

		var tip = new ArrayList<Component>();
		tip.add(hovered.getDisplayName().copy());

		if (lvl != null) {
			tip.add(Component.literal("Enabled — Level " + lvl).withStyle(ChatFormatting.LIGHT_PURPLE));
			tip.add(Component.literal("Click: level up (wraps off) · Right-click: remove").withStyle(ChatFormatting.GRAY));
		} else if (selected.size() >= tier) {
			tip.add(Component.literal("No free slots").withStyle(ChatFormatting.RED));
		} else {
			tip.add(Component.literal("Click to enable").withStyle(ChatFormatting.GRAY));
		}

		g.renderComponentTooltip(font, tip, mouseX, mouseY);
	}

	/**
	 * Reverses the grid layout drawn in renderEffects. A position within the 2-pixel gap after a
	 * cell (remainder above 20) hits nothing, e.g. an x offset of 43 gives column 1 but remainder
	 * 21, so it returns null.
	 */
	private MobEffect effectAt(double mouseX, double mouseY) {
		if (tab != 0 || helmTier() <= 0) {
			return null;
		}

		var gridX = panelX + 8;
		var gridY = panelY + TAB_H + 26;

		// Rejects positions left of or above the grid before dividing; otherwise a negative offset
		// would truncate to column or row 0.
		if (mouseX < gridX || mouseY < gridY) {
			return null;
		}

		var col = (int) ((mouseX - gridX) / CELL);
		var row = (int) ((mouseY - gridY) / CELL);

		if (col >= COLS || row >= ROWS || (mouseX - gridX) % CELL > CELL - 2 || (mouseY - gridY) % CELL > CELL - 2) {
			return null;
		}

		var idx = page * PAGE_SIZE + row * COLS + col;
		return idx < visible.size() ? visible.get(idx) : null;
	}

	private void renderMovement(GuiGraphics g, int mouseX, int mouseY) {
		var cap = bootsCap();

		if (cap <= 0) {
			drawHint(g, "Wear EX gem boots to configure speed.");
			return;
		}

		var boots = boots();
		var auto = BootsSpeedRamp.isAuto(boots);
		// The level runs from 0 to cap, and button s is labelled (s + 1)×, so there are cap + 1
		// buttons laid out six per row.
		var level = BootsSpeedRamp.selectedLevel(boots, cap);

		g.drawString(font, auto ? "Ramp starting speed:" : "Speed setting:", panelX + 8, panelY + TAB_H + 10, 0xFFFFFF, false);

		// speed buttons: 1x .. (cap+1)x
		var btnW = 30;

		for (var s = 0; s <= cap; s++) {
			// E.g. s = 7 lands in column 1 of the second row.
			var bx = panelX + 8 + (s % 6) * (btnW + 3);
			var by = panelY + TAB_H + 24 + (s / 6) * 22;
			var cur = s == level;
			g.fill(bx, by, bx + btnW, by + 18, cur ? 0xFF6A3CA8 : 0xFF2A2A2A);
			g.fill(bx + 1, by + 1, bx + btnW - 1, by + 17, cur ? 0xFF56407C : 0xFF474747);
			var label = (s + 1) + "\u00D7";
			g.drawString(font, label, bx + (btnW - font.width(label)) / 2, by + 5, cur ? 0xFFFFFF : 0xBBBBBB, false);
		}

		// auto toggle
		var ay = panelY + TAB_H + 78;
		g.fill(panelX + 8, ay, panelX + 8 + 90, ay + 18, 0xFF2A2A2A);
		g.fill(panelX + 9, ay + 1, panelX + 7 + 90, ay + 17, auto ? 0xFF2F6B2F : 0xFF474747);
		var autoLabel = "Auto: " + (auto ? "ON" : "OFF");
		g.drawString(font, autoLabel, panelX + 8 + (90 - font.width(autoLabel)) / 2, ay + 5, 0xFFFFFF, false);

		var hint = auto ? "Ramps from " + (level + 1) + "\u00D7 up to " + (cap + 1) + "\u00D7 while moving." : "Applied instantly. 1\u00D7 = all boosts off.";
		g.drawString(font, hint, panelX + 8, ay + 26, 0xAAAAAA, false);

		var keysLabel = "Keys: [" + ProjectEXClient.BOOTS_SPEED_KEY.getTranslatedKeyMessage().getString().toUpperCase() + "] cycle · [" + ProjectEXClient.BOOTS_AUTO_KEY.getTranslatedKeyMessage().getString().toUpperCase() + "] auto";
		g.drawString(font, keysLabel, panelX + 8, ay + 38, 0x888888, false);
	}

	/**
	 * Returns the index of the speed button under the cursor, -1 for the auto toggle, or -2 for
	 * nothing. Its geometry repeats renderMovement's and must be changed together with it.
	 */
	private int movementButtonAt(double mouseX, double mouseY) {
		var cap = bootsCap();

		if (tab != 1 || cap <= 0) {
			return -2;
		}

		var btnW = 30;

		for (var s = 0; s <= cap; s++) {
			var bx = panelX + 8 + (s % 6) * (btnW + 3);
			var by = panelY + TAB_H + 24 + (s / 6) * 22;

			if (mouseX >= bx && mouseX < bx + btnW && mouseY >= by && mouseY < by + 18) {
				return s;
			}
		}

		var ay = panelY + TAB_H + 78;

		// The right edge is panelX + 98, which is the toggle's 8-pixel offset plus its 90-pixel
		// width.
		if (mouseX >= panelX + 8 && mouseX < panelX + 98 && mouseY >= ay && mouseY < ay + 18) {
			return -1;
		}

		return -2;
	}

	private void renderAbilities(GuiGraphics g, int mouseX, int mouseY) {
		var y = panelY + TAB_H + 10;
		var boots = boots();

		if (bootsCap() > 0) {
			var bt = StackNbt.get(boots);
			// Step assist counts as on when the stack has no tag or the tag lacks the key.
			var step = bt == null || !bt.contains("StepAssist") || bt.getBoolean("StepAssist");
			g.fill(panelX + 8, y, panelX + 8 + 110, y + 18, 0xFF2A2A2A);
			g.fill(panelX + 9, y + 1, panelX + 7 + 110, y + 17, step ? 0xFF2F6B2F : 0xFF474747);
			var label = "Step Assist: " + (step ? "ON" : "OFF");
			g.drawString(font, label, panelX + 8 + (110 - font.width(label)) / 2, y + 5, 0xFFFFFF, false);
		} else {
			g.drawString(font, "Wear EX gem boots for movement toggles.", panelX + 8, y + 4, 0x999999, false);
		}

		// These placeholder lines fill the rows of hidden sliders, 4 pixels below each slider's
		// top edge.
		if (helmTier() <= 0) {
			g.drawString(font, "Lightning size: wear an EX gem helmet", panelX + 8, panelY + TAB_H + 44, 0x777777, false);
		}

		if (!hasNovaChest()) {
			g.drawString(font, "Supernova size: wear a gem chestplate", panelX + 8, panelY + TAB_H + 66, 0x777777, false);
		}

		if (Shockwave.tierOf(legs().getItem()) <= 0) {
			g.drawString(font, "Shockwave size: wear EX gem leggings", panelX + 8, panelY + TAB_H + 88, 0x777777, false);
		}

		if (heldKatar().isEmpty()) {
			g.drawString(font, "Katar sweep: hold a katar", panelX + 8, panelY + TAB_H + 110, 0x777777, false);
		}

		// Keybind cheat sheet
		y = panelY + TAB_H + 130;

		g.drawString(font, "Ability keys:", panelX + 8, y, 0xFFFFFF, false);
		y += 14;
		g.drawString(font, "Self-Destruct (chest): [" + ProjectEXClient.SELF_DESTRUCT_KEY.getTranslatedKeyMessage().getString().toUpperCase() + "]", panelX + 8, y, 0xAAAAAA, false);
		y += 12;
		g.drawString(font, "Katar Ability: [" + ProjectEXClient.KATAR_KEY.getTranslatedKeyMessage().getString().toUpperCase() + "]", panelX + 8, y, 0xAAAAAA, false);
		y += 12;
		g.drawString(font, "Shockwave (legs): [" + ProjectEXClient.SHOCKWAVE_KEY.getTranslatedKeyMessage().getString().toUpperCase() + "]", panelX + 8, y, 0xAAAAAA, false);
		y += 12;
		g.drawString(font, "Lightning Strike: ProjectE projectile key", panelX + 8, y, 0xAAAAAA, false);
	}

	/**
	 * Matches the 110-pixel-wide step-assist toggle drawn in renderAbilities, and only when boots
	 * with a cap are worn.
	 */
	private boolean abilitiesStepToggleAt(double mouseX, double mouseY) {
		if (tab != 2 || bootsCap() <= 0) {
			return false;
		}

		var y = panelY + TAB_H + 10;
		return mouseX >= panelX + 8 && mouseX < panelX + 118 && mouseY >= y && mouseY < y + 18;
	}

	private void drawHint(GuiGraphics g, String text) {
		g.drawString(font, text, panelX + (PANEL_W - font.width(text)) / 2, panelY + PANEL_H / 2 - 4, 0x999999, false);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// tab bar
		if (mouseY >= panelY && mouseY < panelY + TAB_H && mouseX >= panelX && mouseX < panelX + PANEL_W) {
			// The tab comes from the x offset, e.g. an offset of 150 gives 150/71 = 2. An offset
			// in the panel's last pixel column (213) gives 3, which the bounds check below
			// rejects; clicks on the bar are consumed even if they do not change the tab.
			var newTab = (int) ((mouseX - panelX) / (PANEL_W / TABS.length));

			if (newTab != tab && newTab >= 0 && newTab < TABS.length) {
				tab = newTab;
				updateTabWidgets();
			}

			return true;
		}

		if (tab == 0) {
			var effect = effectAt(mouseX, mouseY);

			if (effect != null) {
				var tier = helmTier();
				var id = BuiltInRegistries.MOB_EFFECT.getKey(effect);
				var lvl = selected.get(id);

				// A right-click removes the effect. Any other button raises the level, and
				// clicking past the tier removes the effect; with tier 3, clicking a level-3
				// effect removes it. A new effect is added at level 1 only when a slot is free.
				// The click is consumed even when nothing changes.
				if (button == 1) {
					if (lvl != null) {
						selected.remove(id);
						syncEffects();
					}
				} else if (lvl != null) {
					// Using >= also removes a level that is above the current tier, which can
					// happen if a lower-tier helmet is worn now.
					if (lvl >= tier) {
						selected.remove(id);
					} else {
						selected.put(id, lvl + 1);
					}

					syncEffects();
				} else if (selected.size() < tier) {
					selected.put(id, 1);
					syncEffects();
				}

				return true;
			}
		} else if (tab == 1) {
			var hit = movementButtonAt(mouseX, mouseY);

			if (hit >= 0) {
				// No local state changes here; the buttons redraw from the boots' stack data, so
				// the highlight moves only once that stack changes.
				ProjectEXNet.sendToServer(new SetBootsSpeedPacket(hit));
				return true;
			} else if (hit == -1) {
				ProjectEXNet.sendToServer(new CycleBootsSpeedPacket(CycleBootsSpeedPacket.TOGGLE_AUTO));
				return true;
			}
		} else if (tab == 2 && abilitiesStepToggleAt(mouseX, mouseY)) {
			ProjectEXNet.sendToServer(new MagentaArmorTogglePacket(MagentaArmorTogglePacket.STEP_ASSIST));
			return true;
		}

		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double delta) {
		if (tab == 0) {
			var pages = Math.max(1, (visible.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			// Scrolling down (negative delta) moves to the next page, and floorMod wraps at both
			// ends, e.g. scrolling up from page 0 of 3 lands on page 2.
			page = Math.floorMod(page + (delta < 0 ? 1 : -1), pages);
			return true;
		}

		return super.mouseScrolled(mouseX, mouseY, scrollX, delta);
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Tab toggles the search field's focus instead of moving focus between widgets.
		if (keyCode == GLFW.GLFW_KEY_TAB && searchField.isVisible()) {
			searchField.setFocused(!searchField.isFocused());
			return true;
		}

		if (searchField.isVisible() && searchField.isFocused() && keyCode != GLFW.GLFW_KEY_ESCAPE) {
			// Backspace clears the whole search text instead of deleting one character.
			if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
				searchField.setValue("");
				return true;
			}

			// While the field can take input, this returns true, so keys do not reach the base
			// screen handler. Escape is left out of this branch above, so it still reaches that
			// handler.
			return searchField.keyPressed(keyCode, scanCode, modifiers) || searchField.canConsumeInput();
		}

		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean isPauseScreen() {
		// The game keeps running while this screen is open.
		return false;
	}

	@Override
	public void tick() {
		// refresh widget visibility as equipment changes
		updateTabWidgets();
	}
}
