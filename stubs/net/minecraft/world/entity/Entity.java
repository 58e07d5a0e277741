// Stand-in for Minecraft's Entity: level, fire, movement and removal.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final ServerLevel level;
    private int remainingFireTicks;
    protected Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;

    public Entity(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Here this only sets a flag. Minecraft's discard removes the entity from its level with a
     * removal reason.
     */
    public void discard() {
        removed = true;
    }
}
