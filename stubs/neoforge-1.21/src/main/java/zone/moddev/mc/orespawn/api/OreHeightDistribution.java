// Stand-in for the orespawn API: how ores spread over their height range.
package zone.moddev.mc.orespawn.api;

public enum OreHeightDistribution {
    UNIFORM, TRIANGLE, BOTTOM_TRIANGLE
}
