package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AnvilMenu;

/** Stand-in for Minecraft's AnvilScreen: "Too Expensive!" at 40 levels and more. */
public class AnvilScreen {

    private final AnvilMenu menu;

    public AnvilScreen(AnvilMenu menu) {
        this.menu = menu;
    }

    public String renderLabels() {
        // Returns text instead of drawing it. Vanilla also exempts creative players.
        return menu.cost >= 40 ? "Too Expensive!" : "Enchantment Cost: " + menu.cost;
    }
}
