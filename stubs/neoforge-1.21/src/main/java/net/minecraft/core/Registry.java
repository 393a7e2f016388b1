// Stand-in for Minecraft 1.21: a registry of values by id, in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(String name) { key = ResourceKey.createRegistryKey(ResourceLocation.parse(name)); REGISTRIES.put(key, this); }

    public ResourceKey<Registry<T>> key() { return key; }

    /**
     * Nothing freezes here; Minecraft's registries reject new entries once frozen.
     */
    public void register(ResourceLocation id, T value) { entries.put(id, value); }

    public T get(ResourceLocation id) { return entries.get(id); }

    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }

    public Set<ResourceLocation> keySet() { return entries.keySet(); }
}
