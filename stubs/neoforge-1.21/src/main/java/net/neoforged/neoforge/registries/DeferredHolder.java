// Stand-in for NeoForge 21: a registry entry by id, resolved from its registry when read.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(registryKey, id);
    }

    public ResourceLocation getId() { return id; }

    /**
     * Looks the value up again on every call, where NeoForge binds a holder once and reuses it.
     */
    @SuppressWarnings("unchecked")
    public T get() {
        T value = (T) Registry.REGISTRIES.get(registryKey).get(id);
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + id);
        }
        return value;
    }
}
