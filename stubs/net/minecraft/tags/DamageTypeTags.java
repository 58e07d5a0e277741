// Stand-in for Minecraft's DamageTypeTags: the damage tags the mod reads.
package net.minecraft.tags;

public final class DamageTypeTags {
    public static final TagKey IS_FIRE = new TagKey("is_fire");
    public static final TagKey IS_EXPLOSION = new TagKey("is_explosion");
    public static final TagKey IS_PROJECTILE = new TagKey("is_projectile");
    public static final TagKey BYPASSES_ENCHANTMENTS = new TagKey("bypasses_enchantments");
}
