// Stand-in for Minecraft's MobEffect: whether an effect helps.
package net.minecraft.world.effect;

public record MobEffect(boolean isBeneficial) {
}
