// Stand-in for Minecraft 1.16.5: a named value a loot context may hold.
package net.minecraft.loot;

public record LootParameter<T>(String name) {}
