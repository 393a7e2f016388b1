// Stand-in for Minecraft 1.16.5: a trade makes a villager's offer.
package net.minecraft.entity.merchant.villager;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.item.MerchantOffer;

public class VillagerTrades {
    public interface ITrade {
        MerchantOffer getOffer(Entity trader, Random random);
    }
}
