package com.example.protectionoverhaul;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Prediction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common constants and helper methods shared by all enchantment mixins.
 *
 * Separation rules:
 * - ProtectionOverhaul  → reduction math, level queries, shared utilities
 * - mixin/LivingEntityMixin → damage, effects, knockback
 * - mixin/EntityMixin       → ignite (16+ total fire protection levels)
 * - mixin/ProjectileMixin   → projectile capture (projectile protection)
 */
public final class ProtectionOverhaul implements ModInitializer {
        /** Shared mod id used by mixins and supporting utilities. */
        public static final String MOD_ID = "protection_overhaul";

        /** Shared logger for protection behavior events. */
        public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

        /** Logs startup after Fabric enables the mod. */
        @Override
        public void onInitialize() {
                LOGGER.info("Protection Overhaul initialized.");
        }

        // ─── Shared math ─────────────────────────────────────────────────────────

        /** Returns 6.25% reduction per protection level, clamped to 100%. */
        public static float reductionForLevels(int totalLevels) {
                // 6.25% per level, so 16 levels reach exactly 100%. For example, 4 levels give
                // 0.25 and 10 give 0.625. Negative totals count as 0, and anything past 16 stays
                // at 1.0.
                return Math.min(1.0F, Math.max(0, totalLevels) * 0.0625F);
        }

        // ─── Shared level queries ─────────────────────────────────────────────────

        /** Sums one enchantment's level across every equipped armor slot. */
        public static int totalLevel(LivingEntity entity, ResourceKey<Enchantment> enchantmentKey) {
                // Throws if the key is not in the enchantment registry, so callers get no fallback
                // level of 0.
                Holder.Reference<Enchantment> enchantment = entity.level()
                                .registryAccess()
                                .lookupOrThrow(Registries.ENCHANTMENT)
                                .getOrThrow(enchantmentKey);

                int total = 0;
                // Protection stacks cumulatively, so read every equipped armor piece.
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                        // Only armor slots count; enchantments on held items never add to the
                        // total.
                        if (slot.isArmor()) {
                                ItemStack stack = entity.getItemBySlot(slot);
                                if (!stack.isEmpty()) {
                                        total += EnchantmentHelper.getItemEnchantmentLevel(enchantment, stack);
                                }
                        }
                }
                return total;
        }

        /** Selects the correct protection enchantment total for a damage source. */
        public static int applicableLevels(LivingEntity entity, DamageSource source) {
                // One source reads only the enchantment that matches it; generic
                // Protection does not reduce fire, blast, or projectile damage.
                if (source.is(DamageTypeTags.IS_FIRE)) {
                        // The first matching tag wins, in the order fire, explosion, projectile. A
                        // source tagged both fire and projectile reads only Fire Protection.
                        return totalLevel(entity, Enchantments.FIRE_PROTECTION);
                }

                if (source.is(DamageTypeTags.IS_EXPLOSION)) {
                        return totalLevel(entity, Enchantments.BLAST_PROTECTION);
                }

                if (source.is(DamageTypeTags.IS_PROJECTILE)) {
                        return totalLevel(entity, Enchantments.PROJECTILE_PROTECTION);
                }

                return totalLevel(entity, Enchantments.PROTECTION);
        }

        /** Returns true when armor provides at least 100% matching reduction. */
        public static boolean isFullyProtected(LivingEntity entity, DamageSource source) {
                // True from 16 matching levels, for example level IV of the enchantment on all
                // four armor pieces.
                return reductionForLevels(applicableLevels(entity, source)) >= 1.0F;
        }

        // ─── Shared projectile capture ────────────────────────────────────────────

        /**
         * Removes a thrown potion from the world and returns it to the player's inventory,
         * dropping it at the player if the inventory is full.
         * Used by LivingEntityMixin (thrown item) and ProjectileMixin (direct hit).
         */
        public static void capturePotion(ServerPlayer player, AbstractThrownPotion potion) {
                // Both mixins can reach this for one potion; the guard keeps the item from being
                // granted twice.
                if (potion.isRemoved()) {
                        return;
                }

                // Copied before discard so the returned stack does not depend on the removed
                // entity.
                ItemStack recovered = potion.getItem().copy();
                potion.discard();

                // The potion entity is discarded even when its stack is empty; nothing is given in
                // that case.
                if (recovered.isEmpty()) {
                        return;
                }

                // If the inventory cannot take the stack, it is dropped at the player instead of
                // being lost.
                if (!player.getInventory().add(recovered)) {
                        player.drop(recovered, false, Prediction.SERVER_ONLY);
                }
        }

}
