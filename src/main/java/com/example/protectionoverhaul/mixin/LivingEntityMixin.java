package com.example.protectionoverhaul.mixin;

import com.example.protectionoverhaul.ProtectionOverhaul;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Handles all LivingEntity-level protection enchantment behavior:
 *
 *   Damage reduction     — 6.25% per matching protection level, cumulative across armor
 *   Full protection      — 16+ matching levels cancel the damage
 *   Fire wear reduction  — fire hits wear armor at 10% when any Fire Protection is worn
 *   Thrown potions       — player-owned non-beneficial effects blocked; 16+ Projectile
 *                          Protection blocks the effect and captures the potion
 *   Knockback            — 16+ Blast Protection cancels explosion knockback,
 *                          16+ Protection cancels direct living-attacker knockback
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    // ─── Damage Reduction ─────────────────────────────────────────────────────

    /**
     * Replaces the magic absorption result with the amount reduced by the
     * matching protection enchantment total.
     */
    @Inject(
        method = "getDamageAfterMagicAbsorb",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getDamageProtection"),
        cancellable = true
    )
    private void protectionOverhaul$applyReduction(
        DamageSource source,
        float amount,
        CallbackInfoReturnable<Float> callback
    ) {
        // Damage that ignores all enchantments keeps the vanilla path.
        if (source.is(DamageTypeTags.BYPASSES_ENCHANTMENTS)) {
            // Such sources skip the whole hook, so the original method runs unchanged.
            return;
        }

        LivingEntity entity = (LivingEntity) (Object) this;
        // Uses only the one matching enchantment total. For example, 8 levels give 0.5 reduction,
        // so 10 damage becomes 5.
        float reduction = ProtectionOverhaul.reductionForLevels(
                ProtectionOverhaul.applicableLevels(entity, source));
        // Setting a value here skips vanilla's enchantment protection; effects such as Resistance
        // have already reduced the amount.
        callback.setReturnValue(amount * (1.0F - reduction));
    }

    // ─── Full Protection ──────────────────────────────────────────────────────

    /**
     * Cancels damage entirely when the matching protection reduction reaches 100%.
     * Calls hurtArmor before cancelling so fully-protected armor still wears.
     */
    @Inject(
        method = "hurtServer",
        at = @At("HEAD"),
        cancellable = true
    )
    private void protectionOverhaul$preventFullDamage(
        ServerLevel level,
        DamageSource source,
        float amount,
        CallbackInfoReturnable<Boolean> callback
    ) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // Same check as the reduction hook, so both hooks agree on which sources armor can affect.
        if (source.is(DamageTypeTags.BYPASSES_ENCHANTMENTS)) {
            return;
        }

        if (ProtectionOverhaul.isFullyProtected(entity, source)) {
            // hurtArmor passes through the fire-wear hook below, so fully blocked fire hits also
            // wear at only 10%.
            entity.hurtArmor(source, amount);
            // Returning false reports to the caller that no damage was taken.
            callback.setReturnValue(false);
        }
    }

    /**
     * Reduces fire damage applied to armor durability when any Fire Protection is worn.
     * Uses argsOnly = true so the modified amount flows into hurtArmor itself.
     */
    @ModifyVariable(
        method = "hurtArmor",
        at = @At("HEAD"),
        argsOnly = true
    )
    private float protectionOverhaul$reduceFireArmorWear(float amount, DamageSource source) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // Any single level triggers the cut: 1 level and 16 levels both turn 8 wear into 0.8.
        if (source.is(DamageTypeTags.IS_FIRE)
                && ProtectionOverhaul.totalLevel(entity, Enchantments.FIRE_PROTECTION) > 0) {
            return amount * 0.1F;
        }

        return amount;
    }

    // ─── Potion Effects (Thrown Potions) ──────────────────────────────────────

    /**
     * Blocks potion effects delivered by thrown potions.
     *
     *   Player-owned thrown potion with a non-beneficial effect → effect blocked.
     *
     *   Otherwise → 16+ Projectile Protection blocks the effect and recovers the potion.
     */
    @Inject(
        method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
        at = @At("HEAD"),
        cancellable = true
    )
    private void protectionOverhaul$handlePotionEffect(
        MobEffectInstance effect,
        Entity source,
        CallbackInfoReturnable<Boolean> callback
    ) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // Effects from any source other than a thrown potion are never touched here.
        if (!(source instanceof AbstractThrownPotion potion)) {
            return;
        }

        // Player-owned thrown potion: block harmful and neutral effects.
        if (potion.getOwner() instanceof ServerPlayer
                && !effect.getEffect().value().isBeneficial()) {
            callback.setReturnValue(false);
            // Returns before the armor check, so a player-thrown harmful effect is blocked without
            // capturing the potion. This holds whatever armor is worn, the thrower included.
            return;
        }

        // 16+ Projectile Protection blocks the effect and recovers the potion.
        if (ProtectionOverhaul.totalLevel(entity, Enchantments.PROJECTILE_PROTECTION) >= 16) {
            // Both branches remove the potion entity; capture skips it if it was already removed.
            if (entity instanceof ServerPlayer player) {
                ProtectionOverhaul.capturePotion(player, potion);
            } else {
                // Non-player entity — discard, no inventory to return to
                potion.discard();
            }
            // false tells the caller the effect was not applied.
            callback.setReturnValue(false);
        }
    }

    // ─── Knockback ────────────────────────────────────────────────────────────

    /**
     * Cancels knockback that routes through the defensive enchantment paths.
     *
     * 16+ Blast Protection → cancel explosion knockback.
     * 16+ Protection       → cancel knockback from a living attacker hitting directly.
     */
    @Inject(
        method = "knockback(DDDLnet/minecraft/world/damagesource/DamageSource;F)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void protectionOverhaul$preventKnockback(
        double strength,
        double x,
        double z,
        DamageSource source,
        float resistance,
        CallbackInfo callback
    ) {
        LivingEntity entity = (LivingEntity) (Object) this;

        if (source.is(DamageTypeTags.IS_EXPLOSION)
                && ProtectionOverhaul.totalLevel(entity, Enchantments.BLAST_PROTECTION) >= 16) {
            // Explosion knockback needs 16 Blast Protection and direct hits need 16 Protection;
            // neither enchantment covers the other case.
            callback.cancel();
        }

        // Only direct hits count: the attacker must be its own direct entity and living,
        // so projectile knockback is not affected.
        if (source.getEntity() != null
                && source.getDirectEntity() == source.getEntity()
                && source.getEntity() instanceof LivingEntity
                && ProtectionOverhaul.totalLevel(entity, Enchantments.PROTECTION) >= 16) {
            // A zombie's melee hit has the zombie as both entity and direct entity, so it is
            // cancelled. A skeleton's arrow has the arrow as its direct entity, so it is not.
            callback.cancel();
        }
    }
}
