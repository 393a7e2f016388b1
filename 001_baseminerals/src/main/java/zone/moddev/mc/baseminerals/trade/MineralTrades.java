/*
 * Adds one level-2 villager trade per mineral, lithium and silicon, to three chosen professions
 * when their trades are built. Each offer is built with 4 or 5 of one item, this mod's matching
 * ingot, a use limit of 12, 5 experience and a price multiplier of 0.05.
 */
package zone.moddev.mc.baseminerals.trade;

import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.MerchantOffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import zone.moddev.mc.baseminerals.BaseMinerals;

@Mod.EventBusSubscriber(modid = BaseMinerals.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MineralTrades {
    private MineralTrades() {
    }

    @SubscribeEvent
    public static void register(VillagerTradesEvent event) {
        VillagerProfession type = event.getType();
        if (type != VillagerProfession.field_221152_b &&
                type != VillagerProfession.field_221165_o &&
                type != VillagerProfession.field_221164_n) {
            // Any other profession gets no added trades.
            return;
        }

        for (String material : new String[]{"lithium", "silicon"}) {
            // The ingot is looked up when the event fires, and each lambda keeps its own.
            Item ingot = ForgeRegistries.ITEMS.getValue(new ResourceLocation(BaseMinerals.MOD_ID, material + "_ingot"));
            // Offers go into the list under key 2. random.nextInt(2) yields 0 or 1, so the count
            // is 4 or 5 and is picked again each time an offer is made.
            event.getTrades().get(2).add((trader, random) -> new MerchantOffer(
                    new ItemStack(Items.field_151166_bC, 4 + random.nextInt(2)),
                    new ItemStack(ingot),
                    12,
                    5,
                    0.05F
            ));
        }
    }
}
