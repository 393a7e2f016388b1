/*
 * Replaces the count of a dropped stack with a random powder count that grows with the enchantment
 * level found on the tool in the loot context. The nested Serializer rebuilds the function from
 * loot-table JSON, and the type method links it to the type registered in BaseMinerals.
 */
package zone.moddev.mc.baseminerals.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootFunction;
import net.minecraft.loot.LootFunctionType;
import net.minecraft.loot.LootParameters;
import net.minecraft.loot.conditions.ILootCondition;

import zone.moddev.mc.baseminerals.BaseMinerals;

/**
 * Loot function that sets the powder count to 2 plus a random value below
 * 3 + the fortune level of the tool used: 2 + nextInt(3 + fortune).
 */
public final class MineralPowderCount extends LootFunction {
    private MineralPowderCount(final ILootCondition[] conditions) {
        super(conditions);
    }

    @Override
    public LootFunctionType func_230425_b_() {
        return BaseMinerals.MINERAL_POWDER_COUNT;
    }

    @Override
    protected ItemStack func_215859_a(final ItemStack stack, final LootContext context) {
        final ItemStack tool = context.func_216031_c(LootParameters.field_216289_i);
        // When the context holds no tool, the level counts as zero instead of failing.
        final int fortune = tool == null ? 0 : EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool);
        // Math.max keeps a negative level from shrinking the bound below 3, so counts run from 2
        // to 4 with no enchantment; a level of 2 gives a bound of 5 and counts from 2 to 6.
        stack.func_190920_e(2 + context.func_216032_b().nextInt(3 + Math.max(0, fortune)));
        return stack;
    }

    public static final class Serializer extends LootFunction.Serializer<MineralPowderCount> {
        @Override
        public MineralPowderCount func_186530_b(final JsonObject json,
                final JsonDeserializationContext context, final ILootCondition[] conditions) {
            // Only the already parsed conditions are kept, because the function has no settings of
            // its own in the JSON.
            return new MineralPowderCount(conditions);
        }
    }
}
