// Stand-in for the orespawn API: a family of host rocks.
package zone.moddev.mc.orespawn.api;

public enum GeologyFamily {
    IGNEOUS_INTRUSIVE, IGNEOUS_VOLCANIC, SEDIMENTARY
}
