// Stand-in for Minecraft's RegistryAccess: the registries of a level.
package net.minecraft.core;

import java.util.Arrays;
import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Registry<?>... registries) {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        return (Registry<T>) Arrays.stream(registries).filter(registry -> registry.key().equals(key)).findFirst().orElseThrow();
    }
}
