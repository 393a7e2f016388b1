// Stand-in for Minecraft 1.16.5: a recipe read by a recipe serializer.
package net.minecraft.item.crafting;

public interface IRecipe<C> {
}
