// Stand-in for Forge 36: posted by the game with a profession's trades by villager level.
package net.minecraftforge.event.village;

import java.util.*;

import net.minecraft.entity.merchant.villager.*;
import net.minecraftforge.eventbus.api.Event;

public class VillagerTradesEvent extends Event {
    private final Map<Integer, List<VillagerTrades.ITrade>> trades;
    private final VillagerProfession type;

    public VillagerTradesEvent(Map<Integer, List<VillagerTrades.ITrade>> trades, VillagerProfession type) {
        this.trades = trades;
        this.type = type;
    }

    public Map<Integer, List<VillagerTrades.ITrade>> getTrades() { return trades; }

    public VillagerProfession getType() { return type; }
}
