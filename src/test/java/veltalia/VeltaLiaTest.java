/*
 * Launches without a config, then checks the written template, each mixin's effect on the game
 * classes, and the plugin's choice once another mod id is listed.
 */
package veltalia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class VeltaLiaTest {

    @Test
    void launchWritesTheTemplateAndAppliesThePatches() throws Exception {
        Path file = Path.of("config", "veltalia.toml");
        // Deleting first makes the launch write the template, so both options read true.
        Files.deleteIfExists(file);
        StandInLauncher.main(new String[0]);
        assertTrue(Files.readString(file).matches("(?s).*removeCompatibilityLimits = true.*removeAnvilCostLimit = true.*"));

        Enchantment sharpness = new Enchantment("damage");
        // Same group and distinct objects, so the unpatched rule would refuse.
        assertTrue(sharpness.isCompatibleWith(new Enchantment("damage")));
        assertFalse(sharpness.isCompatibleWith(sharpness));
        AnvilMenu menu = new AnvilMenu(45);
        menu.createResult();
        assertTrue(menu.hasResult);
        // A cost of 45 passes the stubs' limit of 40, so both anvil mixins must apply.
        assertEquals("Enchantment Cost: 45", new AnvilScreen(menu).renderLabels());

        LoadingModList.MOD_IDS.add("apotheosis");
        // After the apotheosis id is added, the plugin is expected to drop the anvil mixin but
        // keep the enchantment one.
        assertFalse(new NelMixinPlugin().shouldApplyMixin("", "veltalia.mixin.AnvilMenuMixin"));
        assertTrue(new NelMixinPlugin().shouldApplyMixin("", "veltalia.mixin.EnchantmentMixin"));
    }
}
