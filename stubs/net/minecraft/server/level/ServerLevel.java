// Stand-in for Minecraft's ServerLevel: its registries and the stacks dropped in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record ServerLevel(RegistryAccess registryAccess, List<ItemStack> droppedItems) {
    public ServerLevel(RegistryAccess registryAccess) {
        this(registryAccess, new ArrayList<>());
    }
}
