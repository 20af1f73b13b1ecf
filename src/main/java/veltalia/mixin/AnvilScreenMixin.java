package veltalia.mixin;

import net.minecraft.client.gui.screens.inventory.AnvilScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Shows the anvil cost at 40 levels and more instead of "Too Expensive!". */
@Mixin(AnvilScreen.class)
public class AnvilScreenMixin {

    /**
     * Every int constant 40 in renderLabels becomes the largest int, so any real cost prints as a
     * number.
     */
    @ModifyConstant(method = "renderLabels", constant = @Constant(intValue = 40))
    private int veltalia$removeCostLimit(int limit) {
        return Integer.MAX_VALUE;
    }
}
