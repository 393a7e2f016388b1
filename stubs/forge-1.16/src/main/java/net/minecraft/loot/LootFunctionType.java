// Stand-in for Minecraft 1.16.5: a kind of loot function, named in loot tables by its registry id.
package net.minecraft.loot;

public record LootFunctionType(LootFunction.Serializer<? extends LootFunction> serializer) {}
