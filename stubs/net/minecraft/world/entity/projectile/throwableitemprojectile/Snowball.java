// Stand-in for Minecraft's Snowball.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

public class Snowball extends Projectile {
    public Snowball(ServerLevel level, Entity owner) {
        super(level, owner);
    }
}
