// Stand-in for Forge 36: a registry of entries by their registry names, in registration order.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    Map<ResourceLocation, V> entries();

    /**
     * A null registry name is stored here as a key; Forge rejects it with an exception.
     */
    default void register(V value) { entries().put(((ForgeRegistryEntry<?>) value).getRegistryName(), value); }

    @SuppressWarnings("unchecked")
    default void registerAll(V... values) {
        for (V value : values) {
            register(value);
        }
    }

    default boolean containsKey(ResourceLocation key) { return entries().containsKey(key); }

    default V getValue(ResourceLocation key) { return entries().get(key); }

    default Set<ResourceLocation> getKeys() { return entries().keySet(); }

    default Iterator<V> iterator() { return entries().values().iterator(); }
}
