// Stand-in for Minecraft's DamageSource: the entities behind a hit and its tags.
package net.minecraft.world.damagesource;

import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Entity getDirectEntity, Entity getEntity, TagKey... tags) {
    public boolean is(TagKey tag) {
        return List.of(tags).contains(tag);
    }
}
