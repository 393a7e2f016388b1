// Stand-in for Forge 36: a registry keeping what is registered.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.util.ResourceLocation;

public record ForgeRegistry<V>(Map<ResourceLocation, V> entries) implements IForgeRegistry<V> {
    public ForgeRegistry() { this(new LinkedHashMap<>()); }
}
