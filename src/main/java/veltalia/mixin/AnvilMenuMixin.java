package veltalia.mixin;

import net.minecraft.world.inventory.AnvilMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Lets the anvil yield a result at 40 levels and more. */
@Mixin(AnvilMenu.class)
public class AnvilMenuMixin {

    /**
     * Every int constant 40 in createResult becomes the largest int, so no real cost reaches the
     * cap.
     */
    @ModifyConstant(method = "createResult", constant = @Constant(intValue = 40))
    private int veltalia$removeCostLimit(int limit) {
        return Integer.MAX_VALUE;
    }
}
