// Stand-in for Minecraft's AbstractArrow: a projectile with the stack it gives back when picked up.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

public class AbstractArrow extends Projectile {
    private final ItemStack pickupItemStack;

    public AbstractArrow(ServerLevel level, Entity owner, ItemStack pickupItemStack) {
        super(level, owner);
        this.pickupItemStack = pickupItemStack;
    }

    public ItemStack getPickupItemStackOrigin() {
        return pickupItemStack;
    }
}
