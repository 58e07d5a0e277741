// Stand-in for Minecraft's MobEffect: an effect and whether it helps.
package net.minecraft.world.effect;

public record MobEffect(String name, boolean isBeneficial) {
}
