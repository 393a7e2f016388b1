// Stand-in for the orespawn API: a set of dimensions.
package zone.moddev.mc.orespawn.api;

public enum OreDimensionSelector {
    ALL_EXCEPT_NETHER_AND_END
}
