// Stand-in for Minecraft's ItemStack: an item with its enchantments and wear.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Unlike Minecraft's, this stub has no count, float wear, and counts as empty only with a null
 * item.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private float damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.enchantments.putAll(enchantments);
        copy.damage = damage;
        return copy;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Holder<Enchantment>, Integer> getEnchantments() {
        return enchantments;
    }

    public float getDamageValue() {
        return damage;
    }

    public void setDamageValue(float damage) {
        this.damage = damage;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : item.name();
    }
}
