// Stand-in for the orespawn API: keeps each worldgen provider it accepts, once per id.
package zone.moddev.mc.orespawn.api;

import java.util.*;

public final class OreSpawnApi {
    public static final Map<String, WorldgenProvider> ACCEPTED = new LinkedHashMap<>();

    public static boolean enqueue(WorldgenProvider provider) { return ACCEPTED.putIfAbsent(provider.id(), provider) == null; }
}
