// Stand-in for Minecraft's Items: the item types used here.
package net.minecraft.world.item;

public final class Items {
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate");
    public static final Item ARROW = new Item("arrow");
    public static final Item SNOWBALL = new Item("snowball");
    public static final Item SPLASH_POTION = new Item("splash_potion");
}
