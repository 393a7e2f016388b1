// Stand-in for Forge 36: keeps what is registered, in order.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value) { entries.put(((ForgeRegistryEntry<?>) value).getRegistryName(), value); }

    public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    public V getValue(ResourceLocation key) { return entries.get(key); }

    public Set<ResourceLocation> getKeys() { return entries.keySet(); }

    public Iterator<V> iterator() { return entries.values().iterator(); }
}
