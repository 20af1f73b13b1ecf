package net.minecraftforge.fml.common;

/** Stand-in for Forge's Mod annotation: marks the mod class, with its id. */
public @interface Mod {

    /**
     * Lacks the runtime retention and type target of Forge's annotation.
     */
    String value();
}
