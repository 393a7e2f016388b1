// Stand-in for Forge 36: a registry of entries by their registry names.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    void register(V value);

    @SuppressWarnings("unchecked")
    default void registerAll(V... values) {
        for (V value : values) { register(value); }
    }

    boolean containsKey(ResourceLocation key);

    V getValue(ResourceLocation key);

    Set<ResourceLocation> getKeys();
}
