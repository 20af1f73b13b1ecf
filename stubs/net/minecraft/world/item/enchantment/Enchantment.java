package net.minecraft.world.item.enchantment;

/** Stand-in for Minecraft's Enchantment: vanilla's compatibility rule, over a group. */
public class Enchantment {

    private final String group;

    public Enchantment(String group) {
        this.group = group;
    }

    public final boolean isCompatibleWith(Enchantment other) {
        return checkCompatibility(other) && other.checkCompatibility(this);
    }

    protected boolean checkCompatibility(Enchantment other) {
        // Vanilla's base check compares identity only, without groups.
        return this != other && !group.equals(other.group);
    }
}
