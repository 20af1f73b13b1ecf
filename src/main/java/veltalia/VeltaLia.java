/*
 * Forge mod entry class. Its constructor logs both options, loading the config if mixin selection
 * has not already done so.
 */
package veltalia;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(VeltaLia.MOD_ID)
public class VeltaLia {

    public static final String MOD_ID = "veltalia";

    private static final Logger LOGGER = LogUtils.getLogger();

    public VeltaLia() {
        LOGGER.info("No Enchant Limits ready (compatibility limits removed: {}, anvil cost cap removed: {})",
                NelConfig.removeCompatibilityLimits(), NelConfig.removeAnvilCostLimit());
    }
}
