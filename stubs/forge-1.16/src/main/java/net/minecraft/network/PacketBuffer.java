// Stand-in for Minecraft 1.16.5: a network packet's data; nothing here is sent over a network.
package net.minecraft.network;

public class PacketBuffer {}
