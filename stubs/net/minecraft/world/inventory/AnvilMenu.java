package net.minecraft.world.inventory;

/** Stand-in for Minecraft's AnvilMenu: no result at 40 levels and more. */
public class AnvilMenu {

    public final int cost;
    public boolean hasResult;

    public AnvilMenu(int cost) {
        this.cost = cost;
    }

    public void createResult() {
        // Cost is fixed here. Vanilla computes it from the inputs and exempts creative players.
        hasResult = cost < 40;
    }
}
