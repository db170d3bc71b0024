/*
 * Drives the Arcane Tablet end to end on a loaded client-side host with a started server. Each
 * test first calls open(), which joins a fresh player, sets its EMC and learned items, and
 * right-clicks a tablet. The test then acts through screen clicks, key input,
 * StoneTableActionPayload numbers or JEI transfer handlers, and checks the server menu's slots,
 * the inventory, EMC and the screen's drawn lines. Static fields p and kp always refer to the
 * player from the most recent open(), so helpers such as act, has and cells read whichever tablet
 * a test opened last.
 */
package dev.latvian.mods.projectex;

import committee.nova.mods.avaritia.common.crafting.recipe.ShapedTableCraftingRecipe;
import committee.nova.mods.avaritia.init.compat.jei.category.tables.NetherCraftingTableCategory;

import dev.latvian.mods.projectex.client.SearchPrefs;
import dev.latvian.mods.projectex.client.screen.ArcaneTabletScreen;
import dev.latvian.mods.projectex.item.ProjectEXDataComponents;
import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;
import dev.latvian.mods.projectex.net.AvaritiaTransferPayload;
import dev.latvian.mods.projectex.net.StoneTableActionPayload;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import standin.neoforge.NeoForgeHost;

import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The Arcane Tablet's jobs: a right-click on the tablet, then the screen's clicks or payloads.
class ArcaneTabletTest {
	/**
	 * JUnit fills this folder once for the class. The world, recipes, EMC config and client prefs
	 * file all live under it.
	 */
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	// The screen's corner in the 427x240 window.
	static final int X = (427 - 176) / 2, Y = (240 - 217) / 2;
	/**
	 * A 5-wide Avaritia shaped recipe turning five diamonds into an emerald, added after the
	 * server starts because it is built in code rather than loaded from JSON.
	 */
	static RecipeHolder<?> star;
	static ServerPlayer p;
	static IKnowledgeProvider kp;

	@BeforeAll
	static void start() throws Exception {
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		// The two JSON recipes give a 1x2 iron-to-gold craft and a two-tick iron smelt. Base EMC
		// values diamond at 8192, coal at 128 and iron at 256, and the assertions below count in
		// these units.
		Path recipes = Files.createDirectories(dir.resolve("world/data/test/recipe"));
		// Single quotes keep the Java literal readable and are swapped for double quotes before
		// writing.
		Files.writeString(recipes.resolve("gold.json"), "{'type':'crafting_shaped','pattern':['II'],'key':{'I':{'item':'iron_ingot'}},'result':'gold_ingot'}".replace('\'', '"'));
		Files.writeString(recipes.resolve("iron.json"), "{'type':'smelting','ingredient':{'item':'iron_ore'},'result':'iron_ingot','cookingtime':2}".replace('\'', '"'));
		Files.writeString(Files.createDirectories(dir.resolve("config/ProjectE")).resolve("base_emc.json"), "{'minecraft:diamond':8192,'minecraft:coal':128,'minecraft:iron_ingot':256}".replace('\'', '"'));
		host.startServer(dir.resolve("world"), dir.resolve("config"));
		star = new RecipeHolder<>(ResourceLocation.parse("test:star"), new ShapedTableCraftingRecipe(2, 5, 1, NonNullList.withSize(5, Ingredient.of(DIAMOND)), new ItemStack(EMERALD)));
		host.server.getRecipeManager().add(star);
	}

	// A joined player with EMC and known items right-clicks the tablet: the server's menu opens, and the client's screen.
	static ArcaneTabletMenu open(String tablet, long emc, Item... known) {
		p = host.joinPlayer(0, 64, 0);
		p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("projectex:" + tablet + "_tablet"))));
		kp = p.getCapability(PECapabilities.KNOWLEDGE_CAPABILITY);
		kp.setEmc(BigInteger.valueOf(emc));
		for (Item item : known) {
			kp.addKnowledge(ItemInfo.fromItem(item));
		}
		// The tablet must be in the main hand before this use call. The returned cast assumes the
		// click opened an ArcaneTabletMenu on the server.
		host.useItem(p, InteractionHand.MAIN_HAND);
		return (ArcaneTabletMenu) p.containerMenu;
	}

	static List<String> draw() {
		var g = new GuiGraphics();
		Minecraft.getInstance().screen.render(g, 0, 0, 0);
		return g.drawn;
	}

	/**
	 * Each number is a tablet action id sent with an empty stack, in order, as if the client had
	 * pressed that control.
	 */
	static void act(int... actions) {
		for (int a : actions) {
			host.sendToServer(p, new StoneTableActionPayload(a, ItemStack.EMPTY));
		}
	}

	// How many of the item the inventory holds, then the EMC.
	static List<Integer> has(Item item) {
		// Counts only the main inventory list, not the carried stack or the grid. The EMC is
		// narrowed to int, which holds for the small amounts used here.
		return List.of(p.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum(), kp.getEmc().intValue());
	}

	// How many of the item each slot holds.
	static List<Integer> cells(ArcaneTabletMenu m, Item item, int... slots) {
		// Slots holding any other item count as 0, so a moved stack shows up as a 0 at its old
		// index.
		return IntStream.of(slots).mapToObj(i -> m.getSlot(i).getItem().is(item) ? m.getSlot(i).getItem().getCount() : 0).toList();
	}

	@Test
	void transmute() {
		var menu = open("voidic", 0);
		var screen = (ArcaneTabletScreen) Minecraft.getInstance().screen;
		menu.setCarried(new ItemStack(DIAMOND, 2));
		// Left-clicking the transmute slot with two diamonds takes both (2 × 8192), and the
		// right-click with three coal takes one (128). So two coal stay carried, and EMC is 16384
		// + 128 = 16512.
		screen.mouseClicked(X + 85, Y + 70, 0);
		menu.setCarried(new ItemStack(COAL, 3));
		screen.mouseClicked(X + 85, Y + 70, 1);
		assertEquals(List.of(2, 2 * 8192 + 128), List.of(menu.getCarried().getCount(), kp.getEmc().intValue()));
		// The ring lists the learned items, diamond (more EMC) first: one diamond, half a stack and a stack of coal (as far as EMC goes).
		screen.tick();
		// The buys spend all 16512: one diamond costs 8192, leaving 8320, which is exactly 65 coal
		// at 128 each. The half stack takes 32 and the shift-click takes the remaining 33 that EMC
		// still covers.
		screen.mouseClicked(X + 81, Y + 21, 0);
		screen.mouseClicked(X + 106, Y + 27, 1);
		Screen.shiftDown = true;
		screen.mouseClicked(X + 106, Y + 27, 0);
		Screen.shiftDown = false;
		assertEquals(List.of(1, 0), has(DIAMOND));
		assertEquals(List.of(65, 0), has(COAL));
		// Filtered to coal, the ring's first item is coal (a click and a scroll-down take one each); an unknown item is not for sale.
		kp.setEmc(BigInteger.valueOf(1000));
		// The search box only has focus at open when the prefs say so; otherwise Tab moves focus
		// to it before typing.
		if (!SearchPrefs.autoFocus()) {
			screen.keyPressed(GLFW.GLFW_KEY_TAB, 0, 0);
		}
		"coal".chars().forEach(c -> screen.charTyped((char) c, 0));
		screen.mouseClicked(X + 81, Y + 21, 0);
		screen.mouseScrolled(X + 81, Y + 21, 0, -1);
		// Iron was never learned in this test, so this buy request changes nothing. Coal ends at
		// 65 + 2 = 67 and EMC at 1000 − 2 × 128 = 744.
		host.sendToServer(p, new StoneTableActionPayload(1, new ItemStack(IRON_INGOT)));
		assertEquals(List.of(67, 744), has(COAL));
	}

	@Test
	void craft() {
		// 512 EMC is exactly two iron ingots at 256, so after action 45 the inventory holds two
		// gold ingots and EMC is spent to 0.
		var menu = open("eclipse", 512, IRON_INGOT);
		menu.getSlot(1).set(new ItemStack(IRON_INGOT));
		menu.getSlot(2).set(new ItemStack(IRON_INGOT, 2));
		menu.quickMoveStack(p, 0);
		assertEquals(List.of(1, 1), cells(menu, IRON_INGOT, 1, 2));
		act(45);
		assertEquals(List.of(2, 0), has(GOLD_INGOT));
		assertEquals(List.of(1, 0), cells(menu, IRON_INGOT, 1, 2));
		// Nether mode (5x5): the grid went to the inventory; an Avaritia recipe crafts.
		act(46, 46);
		IntStream.rangeClosed(1, 5).forEach(i -> menu.getSlot(i).set(new ItemStack(DIAMOND)));
		menu.quickMoveStack(p, 0);
		assertEquals(List.of(2, 1, 1, 0), List.of(menu.getCraftingMode(), has(IRON_INGOT).get(0), has(EMERALD).get(0), cells(menu, DIAMOND, 1).get(0)));
	}

	@Test
	void gridTools() {
		var menu = open("eclipse", 0, IRON_INGOT);
		menu.getSlot(1).set(new ItemStack(IRON_INGOT, 5));
		menu.getSlot(2).set(new ItemStack(IRON_INGOT, 1));
		act(43, 41);
		// Actions 43 then 41 leave the six ingots as 3 and 3 in slots 2 and 3, with slot 1 empty.
		assertEquals(List.of(0, 3, 3), cells(menu, IRON_INGOT, 1, 2, 3));
		menu.getSlot(5).set(new ItemStack(COAL, 4));
		act(40);
		// After action 40 the six learned iron ingots come back as 6 × 256 EMC. The four unlearned
		// coal land in the inventory instead.
		assertEquals(List.of(4, 6 * 256), has(COAL));
		menu.getSlot(1).set(new ItemStack(COAL, 3));
		act(44);
		// Action 44 spreads the three coal one each over slots 1 to 3, leaving slot 4 empty.
		assertEquals(List.of(1, 1, 1, 0), cells(menu, COAL, 1, 2, 3, 4));
		// End (7x7): 49/50 turn the outer ring, 41/42 the middle one.
		act(46, 46, 46);
		IntStream.of(0, 8).forEach(i -> menu.getSlot(1 + i).set(new ItemStack(DIAMOND)));
		// In the 7x7 grid, slot 1 is the outer ring's top-left corner and slot 9 the middle
		// ring's. Two outer turns move the first diamond to slot 3, and one middle turn moves the
		// second diamond to slot 10.
		act(49, 49, 41);
		assertEquals(List.of(1, 1), cells(menu, DIAMOND, 3, 10));
		// Extreme (9x9): 51/52 turn the outer ring, 49/50 the 3rd, 41/42 the 2nd, 47/48 the inner one.
		act(46);
		// Indices 0, 10, 20 and 30 put one diamond on each ring's top-left corner of the 9x9 grid.
		// 52 undoes one of the three outer turns, so each ring ends one step along, at slots 2,
		// 12, 22 and 32.
		IntStream.of(0, 10, 20, 30).forEach(i -> menu.getSlot(1 + i).set(new ItemStack(DIAMOND)));
		act(51, 49, 41, 47, 52, 51);
		assertEquals(4, menu.getCraftingMode());
		assertEquals(List.of(1, 1, 1, 1), cells(menu, DIAMOND, 2, 12, 22, 32));
	}

	// The badge, where each mode draws it, up to Extreme (9x9); there the outer ring's rail button turns the server's grid, and the screen shows it.
	@Test
	void screenFollowsTheModeBadge() {
		var menu = open("eclipse", 0);
		var screen = Minecraft.getInstance().screen;
		// The badge sits at the first offset in modes 0 and 1, then moves as the grid grows. The
		// +1 clicks just inside its corner, and the four clicks step the mode from 0 to 4.
		for (int[] badge : new int[][] {{-71, 94}, {-71, 94}, {-111, 138}, {-147, 169}}) {
			screen.mouseClicked(X + badge[0] + 1, Y + badge[1] + 1, 0);
		}
		menu.getSlot(1).set(new ItemStack(DIAMOND));
		// This is the outer ring's rail button in the 9x9 layout. The server moves the diamond
		// from slot 1 to slot 2, and the drawn item line shows the screen redrew it.
		screen.mouseClicked(X - 184 + 1, Y + 35 + 1, 0);
		assertEquals(List.of(4, 0, 1), List.of(menu.getCraftingMode(), cells(menu, DIAMOND, 1).get(0), cells(menu, DIAMOND, 2).get(0)));
		assertTrue(draw().contains("item 1 minecraft:diamond at " + (X - 171 + 18) + "," + (Y + 14)));
	}

	@Test
	void closingWithAFullInventoryDropsWhatItCannotTake() {
		var menu = open("voidic", 0);
		menu.getSlot(1).set(new ItemStack(DIAMOND, 3));
		menu.getSlot(2).set(new ItemStack(EMERALD, 2));
		// Filling every empty inventory slot with full stacks leaves nowhere to put the grid's
		// items. Closing must therefore spawn them as item entities at the player, diamonds before
		// emeralds.
		p.getInventory().items.replaceAll(s -> s.isEmpty() ? new ItemStack(COBBLESTONE, 64) : s);
		p.closeContainer();
		var dropped = host.server.overworld().getEntitiesOfClass(ItemEntity.class, p.getBoundingBox().inflate(1), e -> true);
		assertEquals(List.of("3 minecraft:diamond", "2 minecraft:emerald"), dropped.stream().map(e -> e.getItem().toString()).toList());
	}

	@Test
	void furnaceTray() {
		var menu = open("eclipse", 0);
		menu.getSlot(10).set(new ItemStack(IRON_ORE, 2));
		// After actions 53, 53 and 54, one level tick brings smelt progress to 1 of the recipe's 2
		// ticks.
		act(53, 53, 54);
		host.tickLevel(host.server.overworld());
		assertEquals(1, menu.getSmeltProgress());
		// The screen shows the server's progress (the arrow filled) and multiplier.
		assertTrue(draw().containsAll(List.of("blit projectex:textures/gui/furnace_arrow_fill_down.png at " + (X - 50) + "," + (Y + 142) + " 16x22", "text 'x2' at 0,0")));
		host.tickLevel(host.server.overworld());
		p.closeContainer();
		// Closing clears the tablet's IN_USE component. The reopened menu shows the smelt finished
		// while open: one ore left and two ingots from one ore at multiplier 2, with progress back
		// at 0.
		assertEquals(null, menu.tablet.get(ProjectEXDataComponents.IN_USE.get()));
		host.useItem(p, InteractionHand.MAIN_HAND);
		var again = (ArcaneTabletMenu) p.containerMenu;
		assertEquals(List.of(2, 0), List.of(again.getSmeltMultiplier(), again.getSmeltProgress()));
		assertEquals(List.of(1, 2), List.of(cells(again, IRON_ORE, 10).get(0), cells(again, IRON_INGOT, 11).get(0)));
	}

	@Test
	void themeAndAutoFocus() throws Exception {
		var menu = open("eclipse", 0);
		act(55);
		// Action 55 switches to the light theme. The menu reports darkGui false, and the tablet
		// stack stores LIGHT_GUI true.
		assertEquals(List.of(false, true), List.of(menu.darkGui(), menu.tablet.get(ProjectEXDataComponents.LIGHT_GUI.get())));
		assertTrue(draw().stream().anyMatch(l -> l.startsWith("blit projectex:textures/gui/arcane_tablet.png")));
		boolean before = SearchPrefs.autoFocus();
		Minecraft.getInstance().screen.mouseClicked(X + 46, Y + 6, 0);
		assertEquals(!before, SearchPrefs.autoFocus());
		// Clicking the focus toggle both flips the in-memory preference and writes it to the
		// client properties file under the temp config folder.
		assertTrue(Files.readString(dir.resolve("config/projectex-client.properties")).contains("autoFocusSearch=" + !before));
	}

	@Test
	void jeiTransfer() throws Exception {
		var reg = new IRecipeTransferRegistration();
		((IModPlugin) host.classesWith(JeiPlugin.class).get(0).getConstructor().newInstance()).registerRecipeTransferHandlers(reg);
		assertEquals(5, reg.handlers.size());
		var menu = open("voidic", 300, IRON_INGOT, DIAMOND);
		p.getInventory().add(new ItemStack(IRON_INGOT));
		var client = Minecraft.getInstance().player.containerMenu;
		((IRecipeTransferHandler) reg.handlers.get(RecipeTypes.CRAFTING)).transferRecipe(client, host.server.getRecipeManager().getAllRecipesFor(RecipeType.CRAFTING).get(0), null, p, false, true);
		assertEquals(List.of(1, 1, 0), cells(menu, IRON_INGOT, 1, 2, 3));
		assertEquals(List.of(0, 44), has(IRON_INGOT));
		var nether = (IRecipeTransferHandler) reg.handlers.get(NetherCraftingTableCategory.RECIPE_TYPE);
		nether.transferRecipe(client, star, null, p, false, true);
		host.sendToServer(p, new AvaritiaTransferPayload(2, 5, new ItemStack[][] {{new ItemStack(DIAMOND)}}));
		// Neither the JEI Nether transfer nor a raw Avaritia payload switches the Voidic tablet
		// out of mode 0.
		assertEquals(0, menu.getCraftingMode());
		var eclipseMenu = open("eclipse", 5 * 8192, DIAMOND);
		nether.transferRecipe(Minecraft.getInstance().player.containerMenu, star, null, p, false, true);
		// On the Eclipse tablet the same transfer switches to mode 2 and buys all five diamonds (5
		// × 8192), leaving 0 EMC and an emerald in the result slot.
		assertEquals(List.of(2, 0), List.of(eclipseMenu.getCraftingMode(), kp.getEmc().intValue()));
		assertTrue(eclipseMenu.getSlot(0).getItem().is(EMERALD));
	}
}
