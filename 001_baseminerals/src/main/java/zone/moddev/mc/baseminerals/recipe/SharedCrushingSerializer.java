/*
 * Registers a recipe serializer that takes recipe JSON with an ingredient and a result and
 * rebuilds it as a crushing recipe of whichever metals mod is loaded. When both mods are loaded,
 * basemetals wins. The rebuilt JSON's type names the chosen mod's crushing serializer, and
 * RecipeManager turns it into the returned recipe. Reading and writing over the network are
 * refused.
 */
package zone.moddev.mc.baseminerals.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistryEntry;

import zone.moddev.mc.baseminerals.BaseMinerals;

/** Hands shared crushing recipes to the crushing serializer of Base Metals or Modern Metals. */
@Mod.EventBusSubscriber(modid = BaseMinerals.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SharedCrushingSerializer extends ForgeRegistryEntry<IRecipeSerializer<?>>
        implements IRecipeSerializer<IRecipe<?>> {
    private static final ResourceLocation NAME = new ResourceLocation(BaseMinerals.MOD_ID, "shared_crushing");

    public SharedCrushingSerializer() {
        // The registry name has to be set before the registry accepts the entry in register below.
        setRegistryName(NAME);
    }

    @SubscribeEvent
    public static void register(RegistryEvent.Register<IRecipeSerializer<?>> event) {
        // This runs on the mod event bus because of the class annotation, and registers one
        // instance.
        event.getRegistry().register(new SharedCrushingSerializer());
    }

    @Override
    public IRecipe<?> func_199425_a_(ResourceLocation id, JsonObject json) {
        ModList mods = ModList.get();
        String providerId;
        // Checking basemetals first gives it priority, so with both mods loaded the type becomes
        // "basemetals:crushing".
        if (mods.isLoaded("basemetals")) {
            providerId = "basemetals";
        } else if (mods.isLoaded("modernmetals")) {
            providerId = "modernmetals";
        } else {
            // With neither mod present, the recipe fails to load as a JSON error instead of
            // yielding a recipe.
            throw new JsonSyntaxException(NAME + " requires Base Metals or Modern Metals");
        }

        // Only "ingredient" and "result" are carried over, so any other field in the input JSON is
        // dropped.
        JsonObject delegated = new JsonObject();
        delegated.addProperty("type", providerId + ":crushing");
        delegated.add("ingredient", json.get("ingredient"));
        delegated.add("result", json.get("result"));
        // The incoming id is passed through, so the built recipe keeps this recipe's id rather
        // than one from the other mod.
        return RecipeManager.func_215377_a(id, delegated);
    }

    @Override
    public IRecipe<?> func_199426_a_(ResourceLocation id, PacketBuffer buffer) {
        // Both packet methods throw, so any attempt to sync a recipe through this serializer fails
        // at runtime.
        throw new UnsupportedOperationException("Shared crushing uses the selected mod's serializer for sync");
    }

    @Override
    public void func_199427_a_(PacketBuffer buffer, IRecipe<?> recipe) {
        throw new UnsupportedOperationException("Shared crushing uses the selected mod's serializer for sync");
    }
}
