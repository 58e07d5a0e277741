// Stand-in for Minecraft's MobEffectInstance: an effect given to an entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect) {
}
