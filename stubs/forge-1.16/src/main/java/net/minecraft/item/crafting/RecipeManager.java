// Stand-in for Minecraft 1.16.5: reads a recipe with the serializer its "type" names.
package net.minecraft.item.crafting;

import com.google.gson.*;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    public static IRecipe<?> func_215377_a(ResourceLocation id, JsonObject json) {
        // A missing "type" throws NullPointerException here, while Minecraft throws
        // JsonSyntaxException.
        String type = json.get("type").getAsString();
        IRecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) {
            throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        }
        return serializer.func_199425_a_(id, json);
    }
}
