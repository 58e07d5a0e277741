// Stand-in for Minecraft's Vec3: an entity's movement.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
