/*
 * Mixin config plugin that decides, per mixin class, whether it is applied. The enchantment mixin
 * follows the compatibility option. The two anvil mixins need the anvil option on and no
 * conflicting mod in the loading mod list. Any other mixin is applied. Asking NelConfig here is
 * what usually loads the config, during mixin selection. The remaining hooks do nothing.
 */
package veltalia;

import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Applies or skips the mixins according to {@link NelConfig}, and leaves the anvil patches out
 * when a conflicting mod is installed.
 */
public class NelMixinPlugin implements IMixinConfigPlugin {

    private static final Logger LOGGER = LogManager.getLogger(VeltaLia.MOD_ID);

    private static final String ENCHANTMENT_MIXIN = "veltalia.mixin.EnchantmentMixin";
    /**
     * Both names get the same check, so the menu and screen patches are applied or skipped
     * together.
     */
    private static final Set<String> ANVIL_MIXINS = Set.of(
            "veltalia.mixin.AnvilMenuMixin",
            "veltalia.mixin.AnvilScreenMixin");

    /** mods that already patch {@code AnvilMenu} */
    private static final String[] ANVIL_CONFLICTS = {"apotheosis"};

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        if (ENCHANTMENT_MIXIN.equals(mixinClassName)) {
            return NelConfig.removeCompatibilityLimits();
        }

        if (ANVIL_MIXINS.contains(mixinClassName)) {
            if (!NelConfig.removeAnvilCostLimit()) {
                return false;
            }
            // The lookup repeats for each anvil mixin, so the warning can appear once per mixin.
            String conflict = findAnvilConflict();
            if (conflict != null) {
                LOGGER.warn("Leaving the anvil cost cap alone: {} already patches AnvilMenu and the two patches cannot both apply.", conflict);
                return false;
            }
        }

        return true;
    }

    private static String findAnvilConflict() {
        // If the loading mod list is not available (null), no conflict is reported and the anvil
        // mixins are applied.
        LoadingModList mods = LoadingModList.get();
        if (mods == null) {
            return null;
        }
        for (String modId : ANVIL_CONFLICTS) {
            // The mod id is looked up in the loading mod list, and the first match in array order
            // is returned.
            if (mods.getModFileById(modId) != null) {
                return modId;
            }
        }
        return null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the mixin config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
