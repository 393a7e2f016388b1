// Stand-in for NeoForge 21: the stage where mods hand things to other mods.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class InterModEnqueueEvent extends Event {}
