// Stand-in for Minecraft 1.21 with NeoForge: a stack of an item, and its capabilities.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.*;

public final class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) { this.item = item.asItem(); }

    public Item getItem() { return item; }

    public <T> T getCapability(ItemCapability<T, Void> capability) {
        ICapabilityProvider<ItemStack, Void, T> provider = capability.providers.get(item);
        return provider == null ? null : provider.getCapability(this, null);
    }
}
