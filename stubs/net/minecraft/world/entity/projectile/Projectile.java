// Stand-in for Minecraft's Projectile, with vanilla's plain entity hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.phys.EntityHitResult;

public class Projectile extends Entity {
    private final Entity owner;

    public Projectile(ServerLevel level, Entity owner) {
        super(level);
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    /**
     * Vanilla's Projectile.onHitEntity does nothing; here potions apply their effect and anything
     * else deals 2 projectile damage.
     */
    public void onHitEntity(EntityHitResult hitResult) {
        if (hitResult.getEntity() instanceof LivingEntity target) {
            if (this instanceof AbstractThrownPotion potion) {
                target.addEffect(potion.getEffect(), this);
            } else {
                target.hurtServer(level(), new DamageSource(this, owner, DamageTypeTags.IS_PROJECTILE), 2.0F);
            }
        }
    }
}
