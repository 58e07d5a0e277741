// Stand-in for Minecraft's Enchantments: the protection keys.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

/**
 * Only four protection keys; Minecraft defines many more enchantments.
 */
public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = new ResourceKey<>("protection");
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = new ResourceKey<>("fire_protection");
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = new ResourceKey<>("blast_protection");
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = new ResourceKey<>("projectile_protection");
}
