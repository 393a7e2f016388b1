// Stand-in for Forge 36: work queued during a loading event, run after the event.
package net.minecraftforge.fml;

import java.util.*;

public class DeferredWorkQueue {
    private static final List<Runnable> WORK = new ArrayList<>();

    public static void runLater(Runnable work) { WORK.add(work); }

    static void runAll() {
        List<Runnable> work = List.copyOf(WORK);
        WORK.clear();
        work.forEach(Runnable::run);
    }
}
