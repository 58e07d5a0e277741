// Stand-in for Minecraft's RegistryAccess: the registries of a level.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Registry<?>... registries) {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        for (Registry<?> registry : registries) {
            if (registry.key().equals(key)) {
                return (Registry<T>) registry;
            }
        }
        throw new IllegalStateException("Missing registry " + key);
    }
}
