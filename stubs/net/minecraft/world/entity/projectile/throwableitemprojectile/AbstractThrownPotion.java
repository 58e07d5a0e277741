// Stand-in for Minecraft's AbstractThrownPotion: a thrown potion stack and its effect.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

public class AbstractThrownPotion extends Projectile {
    private final ItemStack item;
    private final MobEffectInstance effect;

    public AbstractThrownPotion(ServerLevel level, Entity owner, ItemStack item, MobEffectInstance effect) {
        super(level, owner);
        this.item = item;
        this.effect = effect;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Vanilla has no such getter: a thrown potion's effects come from its item's potion contents.
     */
    public MobEffectInstance getEffect() {
        return effect;
    }
}
