// Stand-in for the orespawn API: the shape of an ore deposit.
package zone.moddev.mc.orespawn.api;

public enum OrePattern {
    CLUSTERS, VEIN
}
