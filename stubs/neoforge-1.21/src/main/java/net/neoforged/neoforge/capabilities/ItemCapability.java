// Stand-in for NeoForge 21: a capability of items, with the provider registered per item.
package net.neoforged.neoforge.capabilities;

import java.util.*;

import net.minecraft.world.item.*;

public final class ItemCapability<T, C> {
    public final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new HashMap<>();
}
