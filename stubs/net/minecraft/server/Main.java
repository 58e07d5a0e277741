// Stand-in for Minecraft's server main, and the example: a level with its enchantments, a player
// and a mob (the tests share this world), where each case plays once.
package net.minecraft.server;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;

public class Main {
    protected final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
    protected final Holder<Enchantment> protection = enchantments.register(Enchantments.PROTECTION, new Enchantment());
    protected final Holder<Enchantment> fire = enchantments.register(Enchantments.FIRE_PROTECTION, new Enchantment());
    protected final Holder<Enchantment> blast = enchantments.register(Enchantments.BLAST_PROTECTION, new Enchantment());
    protected final Holder<Enchantment> projectile =
            enchantments.register(Enchantments.PROJECTILE_PROTECTION, new Enchantment());
    protected final ServerLevel level = new ServerLevel(new RegistryAccess(enchantments));
    protected final ServerPlayer player = new ServerPlayer(level);
    protected final LivingEntity mob = new LivingEntity(level);
    protected final MobEffectInstance poison = new MobEffectInstance(new Holder.Reference<>(new MobEffect(false)));

    /**
     * Plays the example cases on a new world and prints each result, where Minecraft's server main
     * starts a dedicated server.
     */
    public static void main(String[] args) {
        new Main().play();
    }

    private void play() {
        wear(player, Map.of(protection, 4, fire, 4, blast, 4, projectile, 4));
        wear(mob, Map.of(protection, 2));
        mob.hurtServer(level, source(), 10);
        System.out.printf("mob, Protection II x4, hit for 10: health 20 -> %.1f%n", mob.getHealth());
        System.out.printf("player, all IV x4, fire hit for 8: hurt %s, health 20 -> %.1f, armor wear 0 -> %.1f%n",
                player.hurtServer(level, source(DamageTypeTags.IS_FIRE), 8), player.getHealth(),
                player.getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
        player.igniteForSeconds(5);
        mob.igniteForSeconds(5);
        System.out.printf("set on fire for 5 s: fire ticks 0 -> player %d, mob %d%n",
                player.getRemainingFireTicks(), mob.getRemainingFireTicks());
        System.out.printf("poison thrown by the player at the mob applied %s, by the mob at the player applied %s,"
                + " inventory [] -> %s%n", mob.addEffect(poison, potion(player)),
                player.addEffect(poison, potion(mob)), player.getInventory().items);
        player.knockback(1, 1, 0, source(DamageTypeTags.IS_EXPLOSION), 0);
        player.knockback(1, 1, 0, new DamageSource(mob, mob), 0);
        mob.knockback(1, 1, 0, new DamageSource(player, player), 0);
        System.out.printf("knockback by an explosion and a melee hit: player %s, mob %s%n",
                player.getDeltaMovement(), mob.getDeltaMovement());
        player.getInventory().items.clear();
        boolean potion = hit(potion(mob), player).isRemoved();
        boolean arrow = hit(new AbstractArrow(level, mob, new ItemStack(Items.ARROW)), player).isRemoved();
        boolean snowball = hit(new Snowball(level, mob), player).isRemoved();
        System.out.printf("potion, arrow, snowball hit the player: removed %s %s %s, inventory [] -> %s%n",
                potion, arrow, snowball, player.getInventory().items);
    }

    protected static DamageSource source(TagKey... tags) {
        return new DamageSource(null, null, tags);
    }

    protected AbstractThrownPotion potion(LivingEntity owner) {
        return new AbstractThrownPotion(level, owner, new ItemStack(Items.SPLASH_POTION), poison);
    }

    protected static <T extends Projectile> T hit(T projectile, Entity target) {
        projectile.onHitEntity(new EntityHitResult(target));
        return projectile;
    }

    protected static void wear(LivingEntity entity, Map<Holder<Enchantment>, Integer> levels) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor()) {
                ItemStack stack = new ItemStack(Items.DIAMOND_CHESTPLATE);
                levels.forEach(stack::enchant);
                entity.setItemSlot(slot, stack);
            }
        }
    }
}
