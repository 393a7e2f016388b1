// Stand-in for NeoForge 21: the client event for registering colour handlers; keeps them.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        /**
         * This map is static and shared by every event, whereas NeoForge's register puts each
         * handler into the event's ItemColors.
         */
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new LinkedHashMap<>();

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike item : items) {
                COLORS.put(item.asItem(), color);
            }
        }
    }
}
