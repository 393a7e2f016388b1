// Stand-in for Minecraft 1.16.5: an enchantment.
package net.minecraft.enchantment;

public record Enchantment(String name) {}
