/*
 * Injects at the head of isCompatibleWith and cancels it, so the original check never runs.
 */
package veltalia.mixin;

import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets every enchantment coexist with every other one, but never with itself. */
@Mixin(Enchantment.class)
public class EnchantmentMixin {

    @Inject(method = "isCompatibleWith", at = @At("HEAD"), cancellable = true)
    private void veltalia$isCompatibleWith(Enchantment other, CallbackInfoReturnable<Boolean> cir) {
        // The cast to Object lets the mixin class compare itself with an Enchantment; at runtime
        // identity alone decides.
        cir.setReturnValue(other != (Object) this);
    }
}
