// Stand-in for Forge 36: common setup; enqueued work runs after the event.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.DeferredWorkQueue;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) { DeferredWorkQueue.runLater(work); }
}
