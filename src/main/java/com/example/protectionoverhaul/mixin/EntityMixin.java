/*
 * Hooks the start of Entity.igniteForSeconds and skips the whole call for a living entity whose
 * armor sums to enough Fire Protection.
 */
package com.example.protectionoverhaul.mixin;

import com.example.protectionoverhaul.ProtectionOverhaul;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks ignition at the Entity level for living entities with 16 or more
 * total Fire Protection levels across their armor.
 */
@Mixin(Entity.class)
public abstract class EntityMixin {

    @Inject(
        method = "igniteForSeconds",
        at = @At("HEAD"),
        cancellable = true
    )
    private void protectionOverhaul$preventFire(float seconds, CallbackInfo callback) {
        Entity self = (Entity) (Object) this;

        // Only living entities have armor slots to sum, so any other entity ignites as usual.
        if (!(self instanceof LivingEntity entity)) {
            return;
        }

        // At 16 levels, reductionForLevels reaches 100% (16 × 0.0625 = 1.0), for example four
        // pieces at level IV.
        if (ProtectionOverhaul.totalLevel(entity, Enchantments.FIRE_PROTECTION) >= 16) {
            callback.cancel();
        }
    }
}
