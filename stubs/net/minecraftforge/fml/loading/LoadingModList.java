package net.minecraftforge.fml.loading;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Forge's LoadingModList: the other installed mods' ids. */
public final class LoadingModList {

    public static final Set<String> MOD_IDS = new HashSet<>();

    public static LoadingModList get() {
        return new LoadingModList();
    }

    public String getModFileById(String modId) {
        // Returns the id, where Forge returns the mod file info.
        return MOD_IDS.contains(modId) ? modId : null;
    }
}
