// Stand-in for Minecraft 1.16.5: a loot function that changes a dropped stack when its conditions hold.
package net.minecraft.loot;

import com.google.gson.*;

import net.minecraft.item.ItemStack;
import net.minecraft.loot.conditions.ILootCondition;

public abstract class LootFunction {
    private final ILootCondition[] conditions;

    protected LootFunction(ILootCondition[] conditions) { this.conditions = conditions; }

    public abstract LootFunctionType func_230425_b_();

    protected abstract ItemStack func_215859_a(ItemStack stack, LootContext context);

    public final ItemStack apply(ItemStack stack, LootContext context) {
        for (ILootCondition condition : conditions) {
            if (!condition.test(context)) {
                return stack;
            }
        }
        return func_215859_a(stack, context);
    }

    /**
     * This stub has only the abstract hook, while the game's serializer also parses the conditions
     * and writes functions back.
     */
    public abstract static class Serializer<T extends LootFunction> {
        public abstract T func_186530_b(JsonObject json, JsonDeserializationContext context, ILootCondition[] conditions);
    }
}
