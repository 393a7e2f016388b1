// Stand-in for Minecraft 1.16.5: a villager's offer.
package net.minecraft.item;

public record MerchantOffer(ItemStack buy, ItemStack sell, int maxUses, int experience, float priceMultiplier) {}
