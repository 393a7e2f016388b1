// Stand-in for Forge 36: runs code on one side only.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void runWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == ModLoader.dist) {
            toRun.get().run();
        }
    }
}
