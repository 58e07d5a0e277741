// Stand-in for Minecraft's LivingEntity: plain hits, armor wear, effects and knockback.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> activeEffects = new ArrayList<>();
    private float health = 20;

    public LivingEntity(ServerLevel level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public List<MobEffectInstance> getActiveEffects() {
        return activeEffects;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /**
     * Always applies the damage and returns true; vanilla's also checks invulnerability, the hurt
     * cooldown and death, and can return false.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        hurtArmor(source, amount);
        health -= getDamageAfterMagicAbsorb(source, amount);
        return true;
    }

    public float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (activeEffects.contains(new MobEffectInstance(MobEffects.RESISTANCE))) {
            amount *= 0.8F;
        }
        return amount * (1 - EnchantmentHelper.getDamageProtection(level(), this, source));
    }

    public void hurtArmor(DamageSource source, float amount) {
        equipment.forEach((slot, stack) -> {
            if (slot.isArmor() && !stack.isEmpty()) {
                stack.setDamageValue(stack.getDamageValue() + amount);
            }
        });
    }

    /**
     * Appends every effect and returns true; vanilla checks whether the entity can be affected and
     * merges an effect it already has.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        return activeEffects.add(effect);
    }

    public void knockback(double strength, double x, double z, DamageSource source, float resistance) {
        strength *= 1 - resistance;
        deltaMovement = new Vec3(deltaMovement.x() - x * strength, deltaMovement.y(), deltaMovement.z() - z * strength);
    }
}
