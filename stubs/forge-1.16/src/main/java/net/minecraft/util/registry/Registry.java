// Stand-in for Minecraft 1.16.5: a vanilla registry of values by id.
package net.minecraft.util.registry;

import java.util.*;

import net.minecraft.loot.LootFunctionType;
import net.minecraft.util.ResourceLocation;

public class Registry<T> {
    public static final Registry<LootFunctionType> field_239694_aZ_ = new Registry<>();

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public static <T> T func_218322_a(Registry<? super T> registry, ResourceLocation id, T value) {
        // This stub keeps no numeric id, which the game's registry gives each entry.
        registry.entries.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) { return entries.get(id); }

    public Set<ResourceLocation> keySet() { return entries.keySet(); }
}
