// Stand-in for JEI's IRecipeSlotsView: the shown recipe's slots (no member is read here).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
