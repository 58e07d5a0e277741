// Stand-in for Minecraft's Registry: values by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;

public record Registry<T>(ResourceKey<Registry<T>> key, Map<ResourceKey<T>, Holder.Reference<T>> values) {
    public Registry(ResourceKey<Registry<T>> key) {
        this(key, new HashMap<>());
    }

    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        // A duplicate key silently replaces the entry here, where vanilla's registry throws.
        values.put(id, new Holder.Reference<>(value));
        return values.get(id);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> id) {
        if (!values.containsKey(id)) {
            throw new IllegalStateException("Missing " + id + " in " + key);
        }
        return values.get(id);
    }
}
