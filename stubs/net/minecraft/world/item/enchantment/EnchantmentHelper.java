// Stand-in for Minecraft's EnchantmentHelper: an item's enchantment level; no vanilla protection.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * getDamageProtection always gives 0 here; Minecraft sums enchantment protection.
 */
public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getOrDefault(enchantment, 0);
    }

    public static float getDamageProtection(ServerLevel level, LivingEntity entity, DamageSource source) {
        return 0;
    }
}
