// Stand-in for NeoForge 21: the side the game runs on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
