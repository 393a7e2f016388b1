// Stand-in for Forge 36: the stage where mods hand things to other mods.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class InterModEnqueueEvent extends Event {}
