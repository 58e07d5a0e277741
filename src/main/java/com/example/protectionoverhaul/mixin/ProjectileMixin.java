package com.example.protectionoverhaul.mixin;

import com.example.protectionoverhaul.ProtectionOverhaul;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Projectile.class)
public abstract class ProjectileMixin {
    /**
     * Cancelling at HEAD skips the rest of onHitEntity for this projectile.
     */
    @Inject(
        method = "onHitEntity",
        at = @At("HEAD"),
        cancellable = true
    )
    private void protectionOverhaul$catchDirectPotion(EntityHitResult hitResult, CallbackInfo callback) {
        Projectile self = (Projectile) (Object) this;

        // A potion hitting a player with 16+ Projectile Protection is captured
        // into their inventory instead of the normal entity hit.
        if (self instanceof AbstractThrownPotion potion
                && hitResult.getEntity() instanceof ServerPlayer player
                && ProtectionOverhaul.totalLevel(player, Enchantments.PROJECTILE_PROTECTION) >= 16) {
            // capturePotion also discards the potion, so nothing is left in the world.
            ProtectionOverhaul.capturePotion(player, potion);
            callback.cancel();
        }
    }

    /**
     * TAIL runs after the normal hit, so the hit itself still lands; only the item is returned.
     */
    @Inject(
        method = "onHitEntity",
        at = @At("TAIL")
    )
    private void protectionOverhaul$catchProjectile(EntityHitResult hitResult, CallbackInfo callback) {
        // After the hit, arrows and snowballs that struck a player with 16+
        // Projectile Protection are returned to that player and removed.
        if (hitResult.getEntity() instanceof ServerPlayer player
                && ProtectionOverhaul.totalLevel(player, Enchantments.PROJECTILE_PROTECTION) >= 16) {
            Projectile self = (Projectile) (Object) this;
            ItemStack recovered;

            if (self instanceof AbstractArrow arrow && arrow.pickup == AbstractArrow.Pickup.ALLOWED) {
                // Keep the arrow's own pickup item.
                recovered = arrow.getPickupItemStackOrigin().copy();
            } else if (self instanceof Snowball) {
                recovered = new ItemStack(Items.SNOWBALL);
            } else {
                // Any other projectile type, or an arrow not to be picked up, is left untouched.
                return;
            }

            // With an empty pickup stack nothing is given, and the arrow is not discarded.
            if (recovered.isEmpty()) {
                return;
            }

            if (!player.getInventory().add(recovered)) {
                player.drop(recovered, false, Prediction.SERVER_ONLY);
            }

            // Discarded after the item is given, so it cannot be both returned and picked up
            // again.
            self.discard();
        }
    }
}
