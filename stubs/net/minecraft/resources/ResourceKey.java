// Stand-in for Minecraft's ResourceKey: a registry entry's name.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
