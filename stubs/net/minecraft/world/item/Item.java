// Stand-in for Minecraft's Item: an item type by name.
package net.minecraft.world.item;

public record Item(String name) {
}
