/*
 * Launches with a config holding one option off, one unreadable value and one unknown key.
 */
package veltalia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class NelConfigTest {

    @Test
    void launchReadsEachOption() throws Exception {
        Files.writeString(Files.createDirectories(Path.of("config")).resolve("veltalia.toml"),
                "removeCompatibilityLimits = false # off\nremoveAnvilCostLimit = maybe\nunknown = 1\n");
        StandInLauncher.main(new String[0]);
        // The two are distinct objects of one group, so only the unpatched rule refuses them.
        assertFalse(new Enchantment("damage").isCompatibleWith(new Enchantment("damage")));
        // The unreadable value maybe is expected to fall back to true.
        assertTrue(NelConfig.removeAnvilCostLimit());
    }
}
