package dev.latvian.mods.projectex.client.screen;

import dev.latvian.mods.projectex.client.SearchPrefs;
import dev.latvian.mods.projectex.compat.AvaritiaCompat;
import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;
import dev.latvian.mods.projectex.net.StoneTableActionPayload;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.proxy.IEMCProxy;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client screen for the tablet. It pages known items, sorted by EMC, around a 12-slot ring, with a
 * crafting area on the left and an optional furnace tray. Every button sends a
 * StoneTableActionPayload with an integer action code.
 */
public class ArcaneTabletScreen extends AbstractContainerScreen<ArcaneTabletMenu> {
	private static final ResourceLocation TEXTURE =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arcane_tablet.png");
	private static final ResourceLocation ECLIPSE_TEXTURE =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/eclipse_tablet.png");

	// Avaritia crafting table textures (256×256 sheets), used for the eclipse crafting modes.
	private static final ResourceLocation SCULK_TEXTURE =
		ResourceLocation.fromNamespaceAndPath("avaritia", "textures/gui/craft/sculk_crafting_table_gui.png");
	private static final ResourceLocation NETHER_TEXTURE =
		ResourceLocation.fromNamespaceAndPath("avaritia", "textures/gui/craft/nether_crafting_table_gui.png");
	private static final ResourceLocation END_TEXTURE =
		ResourceLocation.fromNamespaceAndPath("avaritia", "textures/gui/craft/end_crafting_table_gui.png");
	private static final ResourceLocation ARROW_LEFT_ACTIVE =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arrow_left_active.png");
	private static final ResourceLocation ARROW_RIGHT_ACTIVE =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arrow_right_active.png");
	private static final ResourceLocation FURNACE_ARROW_DOWN =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/furnace_arrow_down.png");
	private static final ResourceLocation FURNACE_ARROW_FILL_DOWN =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/furnace_arrow_fill_down.png");
	private static final ResourceLocation FURNACE_FIRE_LIT =
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/furnace_fire_lit.png");

	// 12 item slot positions in ring order (top, then clockwise): 16×16 each
	private static final int[][] RING_POS = {
		{80, 20},
		{105, 26}, {123, 44}, {128, 68}, {123, 92},
		{105, 110},
		{80, 116},
		{55, 110},
		{37, 92}, {32, 68},
		{37, 44}, {55, 26}
	};

	/**
	 * The page size is tied to the ring, so adding or removing a ring position changes how many
	 * items each page holds.
	 */
	private static final int PAGE_SIZE = RING_POS.length; // 12

	private EditBox searchField;
	private final List<ItemStack> validItems = new ArrayList<>();
	private int currentPage = 0;
	private String lastFilter = "";
	private int lastKnowledgeSize = -1;

	// Dark edge drawn along the right and bottom of slot grids.
	private static final int SLOT_DARK = 0xFF242424;

	// Side-button rail geometry — positions depend on craftingMode (changed by the
	// mode button below). Buttons are 9×9.
	private static final int SIDE_BTN_X         = -72;  // Vanilla 3x3 / non-eclipse
	private static final int NETHER_BTN_X       = -113;
	private static final int END_BTN_X          = -148;
	private static final int EXTREME_BTN_X      = -184;
	// Vertical offsets of the rail buttons in End and Extreme modes; vanilla and
	// Nether keep the original y positions.
	private static final int END_BTN_Y_OFFSET     = 6;
	private static final int EXTREME_BTN_Y_OFFSET = 20;
	private static final int SIDE_BTN_W = 9, SIDE_BTN_H = 9;

	// Extra rotate button rows for the bigger rings, above the standard rotate button.
	private static final int ROTATE_RING2_BTN_Y   = -5;   // Extreme only
	private static final int ROTATE_MIDDLE_BTN_Y  = 5;    // End and Extreme
	private static final int ROTATE_OUTER_BTN_Y   = 15;   // Nether, End and Extreme
	// Standard rotate button; for the 3×3 it's the only rotate button.
	private static final int ROTATE_BTN_Y         = 25;

	// Rail buttons below the rotate button, 10px apart except for clear.
	private static final int BALANCE_BTN_Y  = 35;
	private static final int CRAFT_MAX_BTN_Y = 45;
	private static final int CLEAR_BTN_Y = 70;
	// Texture V coords for each button row (top→bottom).
	private static final int BTN_TEX_U = 184;
	/**
	 * These values match BTN_Y: each button's texture row sits at the same v as its on-screen y.
	 */
	private static final int[] BTN_TEX_V = { 25, 35, 45, 70 };
	// Y positions matching BTN_TEX_V ordering (rotate, balance, craft-max, clear).
	private static final int[] BTN_Y = { ROTATE_BTN_Y, BALANCE_BTN_Y, CRAFT_MAX_BTN_Y, CLEAR_BTN_Y };
	/**
	 * The standard rotate texture row, reused for every extra rotate button.
	 */
	private static final int BTN_TEX_V_ROTATE = 25;

	// Mode-cycle button: a text badge whose position/size follows the current
	// mode. Text is rendered at 50% scale.
	private static final int MODE_BTN_X_3x3 = -71;
	private static final int MODE_BTN_Y_3x3 = 94;
	private static final int MODE_BTN_X_5x5 = -111;
	private static final int MODE_BTN_Y_5x5 = 138;
	private static final int MODE_BTN_X_7x7 = -147;
	private static final int MODE_BTN_Y_7x7 = 169;
	private static final int MODE_BTN_X_9x9 = -183;
	private static final int MODE_BTN_Y_9x9 = 202;
	private static final int MODE_BTN_W = 21;
	private static final int MODE_BTN_W_9x9 = 28;
	private static final int MODE_BTN_H = 9;
	private static final float MODE_BTN_TEXT_SCALE = 0.5f;
	private static final int THEME_BTN_X = 162;
	private static final int THEME_BTN_Y = 55;
	private static final int THEME_BTN_SIZE = 9;

	// Output multiplier button sits just left of the furnace tray. Only shown on
	// the eclipse tablet while the furnace tray is visible. Left-click raises the
	// multiplier, right-click lowers it.
	private static final int MULT_BTN_X = -18;
	private static final int MULT_BTN_Y = 121;
	private static final int MULT_BTN_W = 11;
	private static final int MULT_BTN_H = 9;

	// Crafting modes: 1 = Sculk, 2 = Nether, 3 = End, 4 = Extreme, anything else = Vanilla.
	private boolean modeBtnIsNether() { return menu.getCraftingMode() == AvaritiaCompat.NETHER_TIER; }
	private boolean modeBtnIsEnd() { return menu.getCraftingMode() == AvaritiaCompat.END_TIER; }
	private boolean modeBtnIsExtreme() { return menu.getCraftingMode() == AvaritiaCompat.EXTREME_TIER; }
	private int modeBtnX() {
		if (modeBtnIsExtreme()) return MODE_BTN_X_9x9;
		if (modeBtnIsEnd()) return MODE_BTN_X_7x7;
		if (modeBtnIsNether()) return MODE_BTN_X_5x5;
		return MODE_BTN_X_3x3;
	}
	private int modeBtnY() {
		if (modeBtnIsExtreme()) return MODE_BTN_Y_9x9;
		if (modeBtnIsEnd()) return MODE_BTN_Y_7x7;
		if (modeBtnIsNether()) return MODE_BTN_Y_5x5;
		return MODE_BTN_Y_3x3;
	}
	/**
	 * The Extreme badge is wider (28 px instead of 21).
	 */
	private int modeBtnW() { return modeBtnIsExtreme() ? MODE_BTN_W_9x9 : MODE_BTN_W; }

	// Offset Y for the rail buttons when End or Extreme mode is active.
	private int sideBtnY(int origY) {
		int m = menu.getCraftingMode();
		if (m == AvaritiaCompat.END_TIER) return origY + END_BTN_Y_OFFSET;
		if (m == AvaritiaCompat.EXTREME_TIER) return origY + EXTREME_BTN_Y_OFFSET;
		return origY;
	}

	// The side-button rail sits at different x positions depending on the
	// crafting mode (eclipse tablet only).
	private int sideBtnX() {
		// A non-eclipse tablet always uses the 3×3 rail position, whatever the crafting mode.
		if (!menu.eclipse) return SIDE_BTN_X;
		int m = menu.getCraftingMode();
		if (m == AvaritiaCompat.EXTREME_TIER) return EXTREME_BTN_X;
		if (m == AvaritiaCompat.END_TIER) return END_BTN_X;
		if (m == AvaritiaCompat.NETHER_TIER) return NETHER_BTN_X;
		return SIDE_BTN_X;
	}

	// Hit-test a side-rail button at row `relY`, accounting for mode-dependent
	// side-rail x AND the End/Extreme vertical offset.
	private boolean isOverSideButton(int mx, int my, int relY) {
		int x = leftPos + sideBtnX();
		int y = topPos + sideBtnY(relY);
		// Half-open ranges: a 9×9 button covers x .. x+8, so adjacent buttons never both match.
		return mx >= x && mx < x + SIDE_BTN_W && my >= y && my < y + SIDE_BTN_H;
	}
	private boolean isOverModeButton(int mx, int my) {
		int x = leftPos + modeBtnX(), y = topPos + modeBtnY();
		return mx >= x && mx < x + modeBtnW() && my >= y && my < y + MODE_BTN_H;
	}
	private boolean isOverThemeButton(int mx, int my) {
		if (!menu.eclipse) return false;
		int x = leftPos + THEME_BTN_X, y = topPos + THEME_BTN_Y;
		return mx >= x && mx < x + THEME_BTN_SIZE && my >= y && my < y + THEME_BTN_SIZE;
	}
	private boolean isOverMultButton(int mx, int my) {
		// These are the same conditions under which render() draws this button.
		if (!menu.eclipse || !menu.furnaceVisible()) return false;
		int x = leftPos + MULT_BTN_X;
		int y = topPos + MULT_BTN_Y;
		return mx >= x && mx < x + MULT_BTN_W && my >= y && my < y + MULT_BTN_H;
	}

	public ArcaneTabletScreen(ArcaneTabletMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		imageWidth = 176;
		imageHeight = 217;
		// Moves the default title and inventory labels far off-screen. This screen draws its own
		// text in render().
		inventoryLabelY = -10000;
		titleLabelY = -10000;
	}

	@Override
	protected void init() {
		super.init();

		searchField = new EditBox(font, leftPos + 58, topPos + 6, 90, 10, Component.literal(""));
		searchField.setMaxLength(50);
		searchField.setBordered(false);
		searchField.setVisible(true);
		searchField.setTextColor(0xFFFFFF);
		searchField.setResponder(this::onSearchChanged);
		addRenderableWidget(searchField);
		// Focus the search field on open when the auto-focus preference is on.
		if (SearchPrefs.autoFocus()) setInitialFocus(searchField);

		// Builds the item list on open and records the knowledge count for containerTick. A resize
		// runs init again with an empty field, so the last filter starts empty too.
		lastFilter = "";
		updateValidItems();
	}

	private void onSearchChanged(String newFilter) {
		// The responder fires on every setValue. The equality check keeps the page from resetting
		// when the text has not changed.
		if (!newFilter.equals(lastFilter)) {
			lastFilter = newFilter;
			currentPage = 0;
			updateValidItems();
		}
	}

	private void updateValidItems() {
		validItems.clear();
		// Case-insensitive name filter; surrounding whitespace is ignored.
		String filter = searchField == null ? "" : searchField.getValue().toLowerCase().trim();
		var emcProxy = IEMCProxy.INSTANCE;

		for (ItemInfo info : menu.provider.getKnowledge()) {
			ItemStack stack = info.createStack();
			// Empty stacks from knowledge entries are never listed.
			if (stack.isEmpty()) continue;

			if (!filter.isEmpty()) {
				String name = stack.getHoverName().getString().toLowerCase();
				if (!name.contains(filter)) continue;
			}

			validItems.add(stack);
		}

		// Sort highest EMC first so expensive items appear on page 1
		validItems.sort(Comparator.comparingLong((ItemStack s) -> -emcProxy.getValue(s)));
		// Only the knowledge count is compared in containerTick, so the list is rebuilt only when
		// that count changes.
		lastKnowledgeSize = menu.provider.getKnowledge().size();

		// Last page index, 0-based. Java division truncates toward zero, so an empty list gives
		// (-1)/12 = 0 and the max keeps it at 0. With 25 items, 24/12 = 2, so the pages are 0..2.
		int maxPage = Math.max(0, (validItems.size() - 1) / PAGE_SIZE);
		// A narrower filter can leave fewer pages than before, so the current page is pulled back
		// to the last one.
		if (currentPage > maxPage) currentPage = maxPage;
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		// Checked every tick so newly learned items appear while the screen stays open.
		if (menu.provider.getKnowledge().size() != lastKnowledgeSize) {
			updateValidItems();
		}
	}

	// The dark theme uses the eclipse texture.
	private ResourceLocation tex() {
		return menu.darkGui() ? ECLIPSE_TEXTURE : TEXTURE;
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		// Main tablet panel
		graphics.blit(tex(), leftPos, topPos, 0, 0, imageWidth, imageHeight);

		// Furnace tray is only drawn while `furnaceVisible()` is true.
		if (menu.furnaceVisible()) {
			renderCustomPanel(graphics, leftPos - 84, topPos + 112, leftPos, topPos + 212);
			drawVanillaGrid(graphics, leftPos - 51, topPos + 121, 1, 1);
			drawVanillaGrid(graphics, leftPos - 78, topPos + 167, 4, 2);

			// Furnace arrow (filled while smelting) and fire indicator.
			int ax = leftPos - 50, ay = topPos + 142;
			boolean smelting = menu.getSmeltProgress() > 0;
			graphics.blit(smelting ? FURNACE_ARROW_FILL_DOWN : FURNACE_ARROW_DOWN, ax, ay, 0, 0, 16, 22, 16, 22);
			graphics.blit(FURNACE_FIRE_LIT, ax + 23, ay + 4, 0, 0, 14, 14, 14, 14);
		}

		// Crafting area background: the larger eclipse modes get a custom panel,
		// everything else uses the side panel from the tablet texture.
		int mode = menu.getCraftingMode();
		if (menu.eclipse && mode == AvaritiaCompat.NETHER_TIER) {
			renderCustomPanel(graphics, leftPos - 117, topPos + 2, leftPos - 1, topPos + 153);
		} else if (menu.eclipse && mode == AvaritiaCompat.END_TIER) {
			renderCustomPanel(graphics, leftPos - 153, topPos + 2, leftPos - 1, topPos + 184);
		} else if (menu.eclipse && mode == AvaritiaCompat.EXTREME_TIER) {
			renderCustomPanel(graphics, leftPos - 189, topPos, leftPos - 1, topPos + 217);
		} else {
			graphics.blit(tex(), leftPos - 80, topPos + 18, 176, 18, 80, 112);
		}

		if (menu.eclipse) {
			if (mode == AvaritiaCompat.SCULK_TIER) {
				// Source regions from 256×256 sheets. The first blit draws the grid, the second
				// draws the output slot.
				graphics.blit(SCULK_TEXTURE, leftPos - 62, topPos + 24, 28f, 15f, 56, 56, 256, 256);
				graphics.blit(SCULK_TEXTURE, leftPos - 29, topPos + 79, 119f, 30f, 26, 26, 256, 256);
			} else if (mode == AvaritiaCompat.NETHER_TIER) {
				graphics.blit(NETHER_TEXTURE, leftPos - 103, topPos + 15, 10f, 14f, 96, 96, 256, 256);
				graphics.blit(NETHER_TEXTURE, leftPos - 39, topPos + 114, 134f, 45f, 32, 32, 256, 256);
				graphics.blit(tex(), leftPos - 65, topPos + 124, 205, 86, 18, 12);
				// Nether draws the rail at NETHER_BTN_X (x -113) and applies no y
				// offset, because sideBtnY leaves Nether positions unchanged.
				for (int b = 0; b < BTN_Y.length; b++) {
					graphics.blit(tex(), leftPos + NETHER_BTN_X, topPos + BTN_Y[b], BTN_TEX_U, BTN_TEX_V[b], SIDE_BTN_W, SIDE_BTN_H);
				}
				graphics.blit(tex(), leftPos + NETHER_BTN_X, topPos + ROTATE_OUTER_BTN_Y, BTN_TEX_U, BTN_TEX_V_ROTATE, SIDE_BTN_W, SIDE_BTN_H);
			} else if (mode == AvaritiaCompat.END_TIER) {
				graphics.blit(END_TEXTURE, leftPos - 138, topPos + 11, 5f, 15f, 130, 130, 256, 256);
				graphics.blit(END_TEXTURE, leftPos - 48, topPos + 143, 163f, 62f, 34, 34, 256, 256);
				graphics.blit(tex(), leftPos - 74, topPos + 154, 205, 86, 18, 12);
				for (int b = 0; b < BTN_Y.length; b++) {
					// Drawing and hit-testing must apply the same sideBtnY offset, or the buttons
					// will not match their click areas. For example, End rotate is at 25 + 6 = 31
					// and Extreme rotate is at 25 + 20 = 45.
					graphics.blit(tex(), leftPos + END_BTN_X, topPos + sideBtnY(BTN_Y[b]), BTN_TEX_U, BTN_TEX_V[b], SIDE_BTN_W, SIDE_BTN_H);
				}
				graphics.blit(tex(), leftPos + END_BTN_X, topPos + sideBtnY(ROTATE_OUTER_BTN_Y),  BTN_TEX_U, BTN_TEX_V_ROTATE, SIDE_BTN_W, SIDE_BTN_H);
				graphics.blit(tex(), leftPos + END_BTN_X, topPos + sideBtnY(ROTATE_MIDDLE_BTN_Y), BTN_TEX_U, BTN_TEX_V_ROTATE, SIDE_BTN_W, SIDE_BTN_H);
			} else if (mode == AvaritiaCompat.EXTREME_TIER) {
				// Extreme mode draws its 9×9 grid from slot frames, not from a sheet.
				drawVanillaGrid(graphics, leftPos - 172, topPos + 13, 9, 9);
				drawVanillaGrid(graphics, leftPos - 48, topPos + 187, 1, 1);
				graphics.blit(tex(), leftPos - 82, topPos + 190, 205, 86, 18, 12);
				for (int b = 0; b < BTN_Y.length; b++) {
					graphics.blit(tex(), leftPos + EXTREME_BTN_X, topPos + sideBtnY(BTN_Y[b]), BTN_TEX_U, BTN_TEX_V[b], SIDE_BTN_W, SIDE_BTN_H);
				}
				// Three extra rotate buttons, one per additional ring.
				graphics.blit(tex(), leftPos + EXTREME_BTN_X, topPos + sideBtnY(ROTATE_OUTER_BTN_Y),  BTN_TEX_U, BTN_TEX_V_ROTATE, SIDE_BTN_W, SIDE_BTN_H);
				graphics.blit(tex(), leftPos + EXTREME_BTN_X, topPos + sideBtnY(ROTATE_MIDDLE_BTN_Y), BTN_TEX_U, BTN_TEX_V_ROTATE, SIDE_BTN_W, SIDE_BTN_H);
				graphics.blit(tex(), leftPos + EXTREME_BTN_X, topPos + sideBtnY(ROTATE_RING2_BTN_Y), BTN_TEX_U, BTN_TEX_V_ROTATE, SIDE_BTN_W, SIDE_BTN_H);
			}
		}
	}

	// Draws a rounded-rect panel with outlined, bevelled edges and stepped corners
	private void renderCustomPanel(GuiGraphics g, int px1, int py1, int px2, int py2) {
		// The corner radius. The body is inset by 5..1 px over the first and last five rows, which
		// produces the rounded shape.
		int r = 5;
		// Body fill, narrowing row by row towards the rounded top and bottom
		tileBody(g, px1 + 1,  py1 + r, px2 - 1,  py2 - r);
		for (int dy = 0; dy < r; dy++) {
			int inset = r - dy;
			tileBody(g, px1 + inset, py1 + dy,         px2 - inset, py1 + dy + 1);
		}
		for (int dy = 0; dy < r; dy++) {
			int inset = r - dy;
			tileBody(g, px1 + inset, py2 - 1 - dy,    px2 - inset, py2 - dy);
		}
		// Outlined edges (dark)
		int o  = 0xFF0C0C0C; // outline dark
		int hi = 0xFF7D7D7D; // highlight (top/left)
		int sh = 0xFF303030; // shadow    (bottom/right)
		g.fill(px1 + r, py1,       px2 - r, py1 + 1,  o);
		g.fill(px1 + r, py2 - 1,   px2 - r, py2,      o);
		g.fill(px1,      py1 + r,   px1 + 1, py2 - r,  o);
		g.fill(px2 - 1,  py1 + r,   px2,     py2 - r,  o);
		g.fill(px1 + r, py1 + 1,   px2 - r, py1 + r - 1, hi);
		g.fill(px1 + 1,  py1 + r,  px1 + r - 1, py2 - r, hi);
		g.fill(px2 - r + 1, py1 + r, px2 - 1, py2 - r,    sh);
		g.fill(px1 + r, py2 - r + 1, px2 - r, py2 - 1,    sh);
		// Mid-tone fill for the top-right and bottom-left corners, where the
		// highlight and shadow bevels meet.
		int mid = 0xFF565656;
		for (int j = 1; j < r; j++) {
			int rightX = px2 - r + j, leftX = px1 + r - j - 1, by = py2 - 1 - j;
			if (px2 - r < rightX) g.fill(px2 - r, py1 + j, rightX, py1 + j + 1, mid);
			if (leftX + 1 < px1 + r) g.fill(leftX + 1, by, px1 + r, by + 1, mid);
		}
		// Rounded corners: a stepped outline pixel per row, with the bevel
		// colours continued just inside it.
		for (int i = 0; i < r; i++) {
			// The inset goes 4, 3, 2, 1, 0 from the outermost row inward.
			int s = r - 1 - i;                      // inset amount: 4,3,2,1,0
			int iy = i + 1;
			g.fill(px1 + s,        py1 + i,   px1 + s + 1,    py1 + i + 1,   o);
			g.fill(px2 - 1 - s,    py1 + i,   px2 - s,        py1 + i + 1,   o);
			g.fill(px1 + s,        py2 - 1 - i, px1 + s + 1,  py2 - i,       o);
			g.fill(px2 - 1 - s,    py2 - 1 - i, px2 - s,      py2 - i,       o);
			// The bevel continues only for the first four rows. The last row has no inset left to
			// fill.
			if (i < r - 1) {
				g.fill(px1 + s + 1,    py1 + iy,  px1 + s + 4,    py1 + iy + 1, hi);
				g.fill(px1 + s + 1,    py1 + iy,  px1 + s + 2,    py1 + iy + 3, hi);
				g.fill(px2 - 4 - s,    py2 - 1 - iy, px2 - 1 - s, py2 - iy,     sh);
				g.fill(px2 - 2 - s,    py2 - 3 - iy, px2 - 1 - s, py2 - iy,     sh);
			}
		}
	}

	// Draws rows×cols vanilla slot frames at (x, y), with a dark edge on the
	// right and bottom.
	private void drawVanillaGrid(GuiGraphics g, int x, int y, int cols, int rows) {
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < cols; c++)
				g.blit(tex(), x + c * 18, y + r * 18, 195, 25, 18, 18);
		// The dark edge extends one pixel past the frames. Three columns span 54 px, so the edge
		// is drawn at x + 54.
		int w = cols * 18, h = rows * 18;
		g.fill(x + w, y, x + w + 1, y + h + 1, SLOT_DARK);
		g.fill(x, y + h, x + w + 1, y + h + 1, SLOT_DARK);
	}

	// Tiles 16×16 pieces of the GUI texture (from 144,44) over the region. Used by
	// the custom-panel draw loops above.
	private void tileBody(GuiGraphics g, int x1, int y1, int x2, int y2) {
		int w = x2 - x1, h = y2 - y1;
		// An empty or inverted region draws nothing, e.g. when a panel is smaller than 2 × radius.
		if (w <= 0 || h <= 0) return;
		for (int dx = 0; dx < w; dx += 16)
			for (int dy = 0; dy < h; dy += 16) {
				// Edge tiles are clipped. A 40 px width draws tiles of 16, 16 and 8.
				int sw = Math.min(16, w - dx), sh = Math.min(16, h - dy);
				g.blit(tex(), x1 + dx, y1 + dy, 144, 44, sw, sh);
			}
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.render(g, mouseX, mouseY, partialTick);

		int maxPage = Math.max(0, (validItems.size() - 1) / PAGE_SIZE);

		// Page arrows are only drawn when there is a page in that direction.
		if (currentPage > 0)
			g.blit(ARROW_LEFT_ACTIVE, leftPos + 7, topPos + 20, 0, 0, 18, 18, 18, 18);
		if (currentPage < maxPage)
			g.blit(ARROW_RIGHT_ACTIVE, leftPos + 151, topPos + 20, 0, 0, 18, 18, 18, 18);

		// Render item slots
		List<ItemStack> page = currentPageItems();
		BigInteger emcAvailable = menu.provider.getEmc();
		var emcProxy = IEMCProxy.INSTANCE;
		// A page never holds more than RING_POS.length items, so the index always stays in range.
		for (int i = 0; i < page.size(); i++) {
			int bx = leftPos + RING_POS[i][0];
			int by = topPos + RING_POS[i][1];
			ItemStack stack = page.get(i);
			g.renderItem(stack, bx, by);
			// How many can be crafted right now (emc / itemEmc), small white count below the item
			long perItem = emcProxy.getValue(stack);
			if (perItem > 0) {
				// The perItem > 0 check avoids a division by zero. The division is done in
				// BigInteger, so large EMC totals don't overflow. It rounds down, e.g. 1000 EMC at
				// 64 per item shows 15.
				String countStr = StoneTableScreen.formatBigCount(emcAvailable.divide(BigInteger.valueOf(perItem)));
				float s = 0.5f;
				g.pose().pushPose();
				// Centred under the slot at half scale: the x offset is half of the scaled width.
				// z = 200 draws the count above the rendered item.
				g.pose().translate(bx + 8f - font.width(countStr) * s / 2f, by + 17f, 200f);
				g.pose().scale(s, s, 1f);
				g.drawString(font, countStr, 0, 0, 0xFFFFFF, true);
				g.pose().popPose();
			}
		}

		// EMC total above the panel at 1.3× scale, grey with shadow.
		String emcStr = StoneTableScreen.formatBigCount(menu.provider.getEmc());
		float emcScale = 1.3f;
		g.pose().pushPose();
		// Centred over the panel at 1.3×: the scaled width 1.3 × w is halved.
		g.pose().translate(leftPos + imageWidth / 2f - font.width(emcStr) * emcScale / 2f, topPos - 14, 0);
		g.pose().scale(emcScale, emcScale, 1f);
		g.drawString(font, emcStr, 0, 0, 0x555555, true);
		g.pose().popPose();

		// Page label: 0.75× scale, white with shadow.
		int totalPages = Math.max(1, (validItems.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		String pageStr = (currentPage + 1) + "/" + totalPages;
		g.pose().pushPose();
		// Right-aligned so the scaled text ends 28 px left of the panel's right edge.
		g.pose().translate(leftPos + imageWidth - 28 - font.width(pageStr) * 0.75f, topPos + 126, 0);
		g.pose().scale(0.75f, 0.75f, 1f);
		g.drawString(font, pageStr, 0, 0, 0xFFFFFF, true);
		g.pose().popPose();

		// Mode-cycle text badge, coloured per mode.
		if (menu.eclipse) {
			int bx = leftPos + modeBtnX(), by = topPos + modeBtnY();
			int mode = menu.getCraftingMode();
			int border, fill, textColor;
			String label;
			switch (mode) {
				case AvaritiaCompat.SCULK_TIER -> { border = 0xFF1FE0FF; fill = 0xFF0E2A33; textColor = 0xBFF7FF; label = "Sculk"; }
				case AvaritiaCompat.NETHER_TIER -> { border = 0xFFFF7A1F; fill = 0xFF331806; textColor = 0xFFD4A0; label = "Nether"; }
				case AvaritiaCompat.END_TIER -> { border = 0xFFB0FFC8; fill = 0xFF1F3A2A; textColor = 0xD0F5DC; label = "End"; }
				case AvaritiaCompat.EXTREME_TIER -> { border = 0xFFE0E0E0; fill = 0xFF1A1A1A; textColor = 0xFFFFFF; label = "Extreme"; }
				default -> { border = 0xFFAAAAAA; fill = 0xFF1A1A1A; textColor = 0xFFFFFF; label = "Vanilla"; }
			}
			int bw = modeBtnW(), bh = MODE_BTN_H;
			g.fill(bx, by, bx + bw, by + bh, border);
			g.fill(bx + 1, by + 1, bx + bw - 1, by + bh - 1, fill);
			// Render label at 50% scale, centered in the button.
			float ts = MODE_BTN_TEXT_SCALE;
				float textW = font.width(label) * ts;
				// Assumes a 9 px font line, giving 4.5 px at half scale, to centre the text
				// vertically.
				float textH = 9f * ts;
				g.pose().pushPose();
				g.pose().translate(bx + (bw - textW) / 2f, by + (bh - textH) / 2f, 0);
				g.pose().scale(ts, ts, 1f);
				g.drawString(font, label, 0, 0, textColor, false);
				g.pose().popPose();
			// Theme-toggle button: the inner colour shows the current theme.
			int tbx = leftPos + THEME_BTN_X, tby = topPos + THEME_BTN_Y;
			int s = THEME_BTN_SIZE;
			// The inner square turns grey while the dark theme is active, and purple otherwise.
			int inner = menu.darkGui() ? 0xFFAAAAAA : 0xFF6A3CA8;
			g.fill(tbx, tby, tbx + s, tby + s, 0xFF0E0E14);
			g.fill(tbx + 1, tby + 1, tbx + s - 1, tby + s - 1, inner);
			// Multiplier button (only while the furnace tray is visible): shows
			// the current multiplier as a white "x<n>" label on a dark square.
			if (menu.furnaceVisible()) {
				int mbx = leftPos + MULT_BTN_X, mby = topPos + MULT_BTN_Y;
				g.fill(mbx, mby, mbx + MULT_BTN_W, mby + MULT_BTN_H, 0xFFAAAAAA);
				g.fill(mbx + 1, mby + 1, mbx + MULT_BTN_W - 1, mby + MULT_BTN_H - 1, 0xFF2A2A2A);
				String multLabel = "x" + menu.getSmeltMultiplier();
				float multScale = 0.75f;
				float multW = font.width(multLabel) * multScale;
				g.pose().pushPose();
				// z = 100 keeps the label above the button fills.
				g.pose().translate(mbx + (MULT_BTN_W - multW) / 2f, mby + (MULT_BTN_H - 7f * multScale) / 2f, 100f);
				g.pose().scale(multScale, multScale, 1f);
				g.drawString(font, multLabel, 0, 0, 0xFFFFFF, false);
				g.pose().popPose();
			}
		}

		// Small "A" toggle for the auto-focus-on-open setting. Lit when
		// enabled, dim when disabled.
		boolean autoFocusOn = SearchPrefs.autoFocus();
		g.fill(leftPos + 45, topPos + 5, leftPos + 54, topPos + 14, 0xFF222222);
		g.drawString(font, "A", leftPos + 48, topPos + 6, autoFocusOn ? 0x55FF55 : 0x777777, false);

		// Tooltips are drawn after everything else so nothing covers them.
		renderTooltip(g, mouseX, mouseY);
		for (int i = 0; i < page.size(); i++) {
			int bx = leftPos + RING_POS[i][0];
			int by = topPos + RING_POS[i][1];
			if (mouseX >= bx && mouseX < bx + 16 && mouseY >= by && mouseY < by + 16) {
				// Item tooltip plus its EMC cost in gold.
				ItemStack stack = page.get(i);
				var tip = new ArrayList<Component>(getTooltipFromItem(Minecraft.getInstance(), stack));
				tip.add(Component.literal("Cost: " + IEMCProxy.INSTANCE.getValue(stack) + " EMC")
					.withStyle(ChatFormatting.GOLD));
				g.renderComponentTooltip(font, tip, mouseX, mouseY);
			}
		}

		// Button tooltips are rendered manually here, after super.render().
		{
			boolean isNether = modeBtnIsNether();
			boolean isEnd = modeBtnIsEnd();
			boolean isExtreme = modeBtnIsExtreme();
			// Only one tooltip is shown. The extra rotate rows are tested only in the modes that
			// draw them, so those y positions do not catch hovers in other modes.
			if (isOverAutoFocusToggle(mouseX, mouseY)) {
				g.renderTooltip(font, Component.literal(
					"Auto-focus search: " + (autoFocusOn ? "ON" : "OFF")), mouseX, mouseY);
			} else if (isOverBurn(mouseX, mouseY) && getSlotUnderMouse() == null) {
				g.renderTooltip(font, Component.literal("Burn held item for EMC"), mouseX, mouseY);
			} else if (isExtreme && isOverSideButton(mouseX, mouseY, ROTATE_RING2_BTN_Y)) {
				g.renderTooltip(font, Component.literal("Rotate 2nd ring (Shift = CCW)"), mouseX, mouseY);
			} else if ((isEnd || isExtreme) && isOverSideButton(mouseX, mouseY, ROTATE_MIDDLE_BTN_Y)) {
				g.renderTooltip(font, Component.literal(isEnd ? "Rotate outer ring (Shift = CCW)" : "Rotate 3rd ring (Shift = CCW)"), mouseX, mouseY);
			} else if ((isNether || isEnd || isExtreme) && isOverSideButton(mouseX, mouseY, ROTATE_OUTER_BTN_Y)) {
				g.renderTooltip(font, Component.literal(isNether ? "Rotate outer ring (Shift = CCW)" : "Rotate outer/3rd ring (Shift = CCW)"), mouseX, mouseY);
			} else if (isOverSideButton(mouseX, mouseY, ROTATE_BTN_Y)) {
				boolean wide = isNether || isEnd || isExtreme;
				g.renderTooltip(font, Component.literal(wide
					? "Rotate inner ring (Shift = CCW)"
					: "Rotate matrix (Shift = CCW)"), mouseX, mouseY);
			} else if (isOverSideButton(mouseX, mouseY, BALANCE_BTN_Y)) {
				g.renderTooltip(font, Component.literal("Balance stack counts (Shift = spread)"), mouseX, mouseY);
			} else if (isOverSideButton(mouseX, mouseY, CRAFT_MAX_BTN_Y)) {
				g.renderTooltip(font, Component.literal("Craft until inventory is full or out of EMC"), mouseX, mouseY);
			} else if (isOverSideButton(mouseX, mouseY, CLEAR_BTN_Y)) {
				g.renderTooltip(font, Component.literal("Clear matrix (refunds known items as EMC)"), mouseX, mouseY);
			} else if (isOverThemeButton(mouseX, mouseY)) {
				g.renderTooltip(font, Component.literal("Toggle GUI theme (dark / grey)"), mouseX, mouseY);
			} else if (isOverMultButton(mouseX, mouseY)) {
				g.renderTooltip(font, Component.literal(
					"Output multiplier: x" + menu.getSmeltMultiplier()
						+ " (click to raise, right-click to lower)"), mouseX, mouseY);
			} else if (menu.eclipse && isOverModeButton(mouseX, mouseY)) {
				// These names must match the badge labels drawn above.
				String modeName = switch (menu.getCraftingMode()) {
					case AvaritiaCompat.SCULK_TIER -> "Sculk";
					case AvaritiaCompat.NETHER_TIER -> "Nether";
					case AvaritiaCompat.END_TIER -> "End";
					case AvaritiaCompat.EXTREME_TIER -> "Extreme";
					default -> "Vanilla";
				};
				g.renderTooltip(font, Component.literal(
					"Crafting mode: " + modeName + " (click to cycle; dumps matrix)"), mouseX, mouseY);
			}
		}
	}

	/**
	 * The result is a subList view backed by validItems, so it must not be kept past the next
	 * updateValidItems(). The clamp in updateValidItems keeps from <= size, and an empty list
	 * gives the range 0..0.
	 */
	private List<ItemStack> currentPageItems() {
		int from = currentPage * PAGE_SIZE;
		int to = Math.min(from + PAGE_SIZE, validItems.size());
		return validItems.subList(from, to);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		// All labels are custom-rendered in render() — nothing to draw here.
	}

	// Tab toggles search focus. While the search field is focused, Backspace
	// clears it and other keys (except Escape) go to the field.
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == com.mojang.blaze3d.platform.InputConstants.KEY_TAB) {
			searchField.setFocused(!searchField.isFocused());
			return true;
		}
		// Escape is excluded so the screen can still close while the field has focus.
		if (searchField.isFocused() && keyCode != com.mojang.blaze3d.platform.InputConstants.KEY_ESCAPE) {
			if (keyCode == com.mojang.blaze3d.platform.InputConstants.KEY_BACKSPACE) {
				// Backspace clears the whole filter, not one character. setValue fires the
				// responder, which resets the page.
				searchField.setValue("");
				return true;
			}
			// While the field can take input, keys it does not handle are still reported as
			// consumed. This keeps typed keys from reaching the screen's own key bindings.
			return searchField.keyPressed(keyCode, scanCode, modifiers) || searchField.canConsumeInput();
		}
		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean charTyped(char c, int modifiers) {
		if (searchField.isFocused()) {
			return searchField.charTyped(c, modifiers);
		}
		return super.charTyped(c, modifiers);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Scrolling down over a ring item sends action 1 for it; elsewhere the
		// wheel turns pages.
		List<ItemStack> page = currentPageItems();
		for (int i = 0; i < page.size(); i++) {
			int bx = leftPos + RING_POS[i][0];
			int by = topPos + RING_POS[i][1];
			if (mouseX >= bx && mouseX < bx + 16 && mouseY >= by && mouseY < by + 16) {
				// Scrolling up over an item does nothing, but the event is still consumed, so the
				// page does not turn under the cursor.
				if (scrollY < 0) {
					PacketDistributor.sendToServer(new StoneTableActionPayload(1, page.get(i)));
					playClickSound();
				}
				return true;
			}
		}
		int maxPage = Math.max(0, (validItems.size() - 1) / PAGE_SIZE);
		// Scrolling down moves to the next page and scrolling up to the previous one. Either way
		// the event is consumed, even at the first or last page.
		if (scrollY < 0 && currentPage < maxPage) {
			currentPage++;
			playClickSound();
		} else if (scrollY > 0 && currentPage > 0) {
			currentPage--;
			playClickSound();
		}
		return true;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Hit-tests use truncated integer coordinates. The unrounded values are passed on to
		// super.
		int mx = (int) mouseX, my = (int) mouseY;

		// Small "A" toggle for the auto-focus preference — client-only, no server packet.
		if (isOverAutoFocusToggle(mx, my)) {
			SearchPrefs.toggleAutoFocus();
			playClickSound();
			return true;
		}

		// Ring items: shift-click = action 6, right-click = action 2, otherwise action 1
		List<ItemStack> page = currentPageItems();
		for (int i = 0; i < page.size(); i++) {
			int bx = leftPos + RING_POS[i][0];
			int by = topPos + RING_POS[i][1];
			if (mx >= bx && mx < bx + 16 && my >= by && my < by + 16) {
				ItemStack stack = page.get(i);
				int action;
				// Shift takes precedence over the mouse button, so Shift+right-click sends 6.
				if (Screen.hasShiftDown()) {
					action = 6;
				} else if (button == 1) {
					action = 2;
				} else {
					action = 1;
				}
				PacketDistributor.sendToServer(new StoneTableActionPayload(action, stack));
				playClickSound();
				return true;
			}
		}

		// Ring rotate buttons (Shift = counter-clockwise)
		boolean isNether = modeBtnIsNether();
		boolean isEnd = modeBtnIsEnd();
		boolean isExtreme = modeBtnIsExtreme();
		// Rotate actions come in pairs: n turns clockwise and n+1 (Shift) counter-clockwise. 41/42
		// always goes to the outermost row shown in the current mode (3×3 matrix, Nether outer,
		// End middle row, Extreme ring-2 row). 47/48 is always the inner ring of the larger modes.
		if (isExtreme && isOverSideButton(mx, my, ROTATE_RING2_BTN_Y)) {
			// Extreme only.
			sendAction(Screen.hasShiftDown() ? 42 : 41);
			return true;
		}
		if ((isEnd || isExtreme) && isOverSideButton(mx, my, ROTATE_MIDDLE_BTN_Y)) {
			int action;
			if (isEnd) {
				action = Screen.hasShiftDown() ? 42 : 41;
			} else {
				action = Screen.hasShiftDown() ? 50 : 49;
			}
			sendAction(action);
			return true;
		}
		// In this row End sends 49/50 and Extreme sends 51/52. Nether sends 41/42 here because
		// this row is its outermost ring.
		if ((isNether || isEnd || isExtreme) && isOverSideButton(mx, my, ROTATE_OUTER_BTN_Y)) {
			int action;
			if (isNether) {
				action = Screen.hasShiftDown() ? 42 : 41;
			} else if (isEnd) {
				action = Screen.hasShiftDown() ? 50 : 49;
			} else {
				action = Screen.hasShiftDown() ? 52 : 51;
			}
			sendAction(action);
			return true;
		}
		if (isOverSideButton(mx, my, ROTATE_BTN_Y)) {
			int action;
			if (isNether || isEnd || isExtreme) {
				// Inner ring of the larger modes.
				action = Screen.hasShiftDown() ? 48 : 47;
			} else {
				action = Screen.hasShiftDown() ? 42 : 41;
			}
			sendAction(action);
			return true;
		}
		// Balance (Shift = spread), craft max and clear.
		if (isOverSideButton(mx, my, BALANCE_BTN_Y)) {
			sendAction(Screen.hasShiftDown() ? 44 : 43);
			return true;
		}
		if (isOverSideButton(mx, my, CRAFT_MAX_BTN_Y)) { sendAction(45); return true; }
		if (isOverSideButton(mx, my, CLEAR_BTN_Y))      { sendAction(40); return true; }
		// Eclipse mode-cycle button.
		if (menu.eclipse && isOverModeButton(mx, my)) {
			sendAction(46);
			return true;
		}
		// Eclipse theme-toggle button: flips between dark and grey themes.
		if (isOverThemeButton(mx, my)) {
			sendAction(55);
			return true;
		}
		// Multiplier button: left-click raises, right-click lowers.
		if (isOverMultButton(mx, my)) {
			// Only right-click (button 1) lowers; every other button raises.
			sendAction(button == 1 ? 54 : 53);
			return true;
		}

		// Burn area: left-click sends action 7, other buttons action 5.
		if (isOverBurn(mx, my)) {
			// Only button 0 sends 7; right and middle clicks both send 5.
			int action = button == 0
				? 7
				: 5;
			PacketDistributor.sendToServer(new StoneTableActionPayload(action, ItemStack.EMPTY));
			playClickSound();
			return true;
		}

		// Arrow buttons
		if (isOverArrowLeft(mx, my)) {
			// Arrow clicks are consumed even when the page cannot move, so they never reach the
			// container.
			if (currentPage > 0) {
				currentPage--;
				playClickSound();
			}
			return true;
		}
		if (isOverArrowRight(mx, my)) {
			int maxPage = Math.max(0, (validItems.size() - 1) / PAGE_SIZE);
			if (currentPage < maxPage) {
				currentPage++;
				playClickSound();
			}
			return true;
		}

		// Clicks not handled above fall through to normal slot handling.
		return super.mouseClicked(mouseX, mouseY, button);
	}

	// Sends a button action with no item and plays the click sound.
	private void sendAction(int action) {
		PacketDistributor.sendToServer(new StoneTableActionPayload(action, ItemStack.EMPTY));
		playClickSound();
	}

	private void playClickSound() {
		Minecraft.getInstance().getSoundManager().play(
			SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
	}

	private boolean isOverBurn(int mx, int my) {
		return mx >= leftPos + 80 && mx < leftPos + 96
			&& my >= topPos + 68 && my < topPos + 84;
	}

	private boolean isOverArrowLeft(int mx, int my) {
		return mx >= leftPos + 7 && mx < leftPos + 23
			&& my >= topPos + 20 && my < topPos + 36;
	}

	private boolean isOverArrowRight(int mx, int my) {
		return mx >= leftPos + 151 && mx < leftPos + 167
			&& my >= topPos + 20 && my < topPos + 36;
	}

	/** Hit-test for the small "A" auto-focus toggle. */
	private boolean isOverAutoFocusToggle(int mx, int my) {
		int bx = leftPos + 45, by = topPos + 5;
		return mx >= bx && mx < bx + 9 && my >= by && my < by + 9;
	}
}
