/*
 * Exercises the mod's protection rules in the small world that Main builds. Each test dresses the
 * player or the mob in four enchanted armor pieces through wear, then applies damage, fire,
 * effects, knockback or projectile hits, and checks health, armor wear, fire ticks, motion and
 * inventory. JUnit 5 creates a new instance for each test method by default, so every test starts
 * with a fresh level, player and mob. One test instead starts Knot in a child JVM and searches its
 * log.
 */
package com.example.protectionoverhaul;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Plays the cases in the stand-in server's world, through the woven classes. */
class ProtectionOverhaulTest extends Main {
    @Test
    void launchInitializesTheMod() throws Exception {
        // Runs Knot's main in a separate JVM on the same class path, merging stderr into stdout so
        // the whole log is searched; readAllBytes returns only once the child closes its output.
        Process launch = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), Knot.class.getName()).redirectErrorStream(true).start();
        assertTrue(new String(launch.getInputStream().readAllBytes()).contains("Protection Overhaul initialized."));
    }

    @Test
    void matchingProtectionReducesDamage() {
        // Blast Protection II on four pieces totals 8 levels; the explosion hit of 10 is expected
        // to cost 5, taking health from 20 to 15.
        wear(mob, Map.of(blast, 2));
        mob.hurtServer(level, source(DamageTypeTags.IS_EXPLOSION), 10);
        assertEquals(15, mob.getHealth());
        // Resistance multiplies the hit by 0.8 in getDamageAfterMagicAbsorb before protection
        // applies, so 10 becomes 8, then 4 after the same halving: 15 to 11.
        mob.addEffect(new MobEffectInstance(MobEffects.RESISTANCE), null);
        mob.hurtServer(level, source(DamageTypeTags.IS_EXPLOSION), 10);
        assertEquals(11, mob.getHealth());
    }

    @Test
    void sixteenLevelsCancelTheHitAndStillWearTheArmor() {
        // Protection IV on four pieces totals 16 levels: the hit is expected to be refused with
        // health unchanged, while each piece still takes the full 5 as wear.
        wear(player, Map.of(protection, 4));
        assertFalse(player.hurtServer(level, source(), 5));
        assertEquals(20, player.getHealth());
        assertEquals(5, player.getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
    }

    @Test
    void fireWearsArmorAtATenthWithAnyFireProtection() {
        // One level of Fire Protection per piece is expected to be enough to cut armor wear from 8
        // fire damage to 0.8.
        wear(mob, Map.of(fire, 1));
        mob.hurtServer(level, source(DamageTypeTags.IS_FIRE), 8);
        assertEquals(0.8F, mob.getItemBySlot(EquipmentSlot.HEAD).getDamageValue(), 1e-6);
    }

    @Test
    void sixteenFireProtectionKeepsFromIgniting() {
        // Only the player is protected; the mob keeps the plain 5 s × 20 = 100 ticks that
        // Entity.igniteForSeconds sets.
        wear(player, Map.of(fire, 4));
        player.igniteForSeconds(5);
        mob.igniteForSeconds(5);
        assertEquals(0, player.getRemainingFireTicks());
        assertEquals(100, mob.getRemainingFireTicks());
    }

    @Test
    void thrownPotionsAreBlockedAndCaptured() {
        // Both effect additions are expected to be refused, and the potion thrown at the player is
        // expected to be removed and its splash_potion stack stored in the player's inventory.
        wear(player, Map.of(projectile, 4));
        assertFalse(mob.addEffect(poison, potion(player)));
        AbstractThrownPotion thrown = potion(mob);
        assertFalse(player.addEffect(poison, thrown));
        assertTrue(thrown.isRemoved());
        assertEquals("[splash_potion]", player.getInventory().items.toString());
    }

    @Test
    void knockbackIsCancelledByMatchingSixteenLevels() {
        wear(player, Map.of(blast, 4));
        wear(mob, Map.of(protection, 4));
        player.knockback(1, 1, 0, source(DamageTypeTags.IS_EXPLOSION), 0);
        mob.knockback(1, 1, 0, new DamageSource(player, player), 0);
        // Without the mod, each knockback(1, 1, 0, …) would subtract 1 from x, leaving -1.
        assertEquals(0, player.getDeltaMovement().x());
        assertEquals(0, mob.getDeltaMovement().x());
    }

    @Test
    void projectilesThatHitAFullyProtectedPlayerComeBack() {
        wear(player, Map.of(projectile, 4));
        List<Projectile> projectiles = List.of(potion(mob), new AbstractArrow(level, mob, new ItemStack(Items.ARROW)),
                new Snowball(level, mob), new Projectile(level, mob));
        projectiles.forEach(projectile -> hit(projectile, player));
        // The bare Projectile carries no item, so it is expected to stay in the world and add
        // nothing, while the other three are removed and their stacks stored in hit order.
        assertEquals("[splash_potion, arrow, snowball]", player.getInventory().items.toString());
        assertEquals(List.of(true, true, true, false), projectiles.stream().map(Projectile::isRemoved).toList());
    }

    @Test
    void levelsAreClampedAndMustBeRegistered() {
        assertEquals(0, ProtectionOverhaul.reductionForLevels(-3));
        assertEquals(1, ProtectionOverhaul.reductionForLevels(20));
        // An unregistered key ends in Registry.getOrThrow, which throws IllegalStateException for
        // a missing entry.
        assertThrows(IllegalStateException.class, () -> ProtectionOverhaul.totalLevel(mob, new ResourceKey<>("mending")));
    }

    @Test
    void onlyTheFirstMatchingEnchantmentOnArmorCounts() {
        // The held Fire Protection XVI stack sits outside the armor slots. The expected result of
        // 18 means 2 of the 4 damage got through: the same half that 8 levels gave in the blast
        // case.
        wear(mob, Map.of(protection, 4, fire, 2, projectile, 4));
        ItemStack held = new ItemStack(Items.ARROW);
        held.enchant(fire, 16);
        mob.setItemSlot(EquipmentSlot.MAINHAND, held);
        mob.hurtServer(level, source(DamageTypeTags.IS_FIRE, DamageTypeTags.IS_PROJECTILE), 4);
        assertEquals(18, mob.getHealth());
    }

    @Test
    void sourcesThatBypassEnchantmentsKeepThePlainPath() {
        wear(player, Map.of(protection, 4));
        // The plain LivingEntity path is expected: true is returned and the full 5 is lost.
        assertTrue(player.hurtServer(level, source(DamageTypeTags.BYPASSES_ENCHANTMENTS), 5));
        assertEquals(15, player.getHealth());
    }

    @Test
    void aPotionIsGrantedOnceDroppedWhenFullAndDiscardedForNonPlayers() {
        wear(player, Map.of(projectile, 4));
        AbstractThrownPotion thrown = potion(mob);
        // The effect is granted first, so the later hit by the same potion is expected to add no
        // second stack, and a potion with an EMPTY item adds none; the inventory size stays 1.
        player.addEffect(poison, thrown);
        hit(thrown, player);
        hit(new AbstractThrownPotion(level, mob, ItemStack.EMPTY, poison), player);
        assertEquals(1, player.getInventory().items.size());
        // Inventory.add accepts stacks until it holds 36, then returns false and ends the loop.
        while (player.getInventory().add(new ItemStack(Items.ARROW))) {
            // fills the inventory
        }
        // With no room left, the potion stack is expected to go to ServerPlayer.drop, which
        // records it in the level.
        hit(potion(mob), player);
        assertEquals("[splash_potion]", level.droppedItems().toString());
        wear(mob, Map.of(projectile, 4));
        // The mob has no inventory: the potion is expected to be removed without applying its
        // effect.
        assertTrue(hit(potion(mob), mob).isRemoved());
        assertEquals(List.of(), mob.getActiveEffects());
    }

    @Test
    void anArrowStaysWithoutAPickupStackAndKeepsItsKnockback() {
        wear(player, Map.of(protection, 4, projectile, 4));
        // An arrow whose pickup stack is EMPTY has nothing to return, so it is expected to stay.
        assertFalse(hit(new AbstractArrow(level, mob, ItemStack.EMPTY), player).isRemoved());
        AbstractArrow infinite = new AbstractArrow(level, mob, new ItemStack(Items.ARROW));
        infinite.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
        hit(infinite, player);
        assertEquals(List.of(), player.getInventory().items);
        player.knockback(1, 1, 0, new DamageSource(mob, mob), 0);
        player.knockback(1, 1, 0, new DamageSource(new AbstractArrow(level, mob, ItemStack.EMPTY), mob), 0);
        // Each knockback would subtract 1 from x, so -1 means exactly one of the two is expected
        // to land.
        assertEquals(-1, player.getDeltaMovement().x());
    }
}
