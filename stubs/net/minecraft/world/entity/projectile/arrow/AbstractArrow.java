// Stand-in for Minecraft's AbstractArrow: a projectile with its pickup rule and stack.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

public class AbstractArrow extends Projectile {
    private final ItemStack pickupItemStack;
    public Pickup pickup = Pickup.ALLOWED;

    public AbstractArrow(ServerLevel level, Entity owner, ItemStack pickupItemStack) {
        super(level, owner);
        this.pickupItemStack = pickupItemStack;
    }

    public ItemStack getPickupItemStackOrigin() {
        return pickupItemStack;
    }

    /**
     * Vanilla also has a DISALLOWED value, missing here.
     */
    public enum Pickup {
        ALLOWED, CREATIVE_ONLY
    }
}
