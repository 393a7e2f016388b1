// Stand-in for NeoForge 21: client setup; enqueued work runs after the event.
package net.neoforged.fml.event.lifecycle;

import java.util.*;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) { work.add(runnable); }
}
