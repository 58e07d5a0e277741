// Stand-in for Minecraft's ServerPlayer: a living entity with an inventory.
package net.minecraft.server.level;

import net.minecraft.util.Prediction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class ServerPlayer extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Only records the stack in the level, ignoring both flags; vanilla spawns an item entity.
     */
    public void drop(ItemStack stack, boolean throwRandomly, Prediction prediction) {
        level().droppedItems().add(stack);
    }
}
