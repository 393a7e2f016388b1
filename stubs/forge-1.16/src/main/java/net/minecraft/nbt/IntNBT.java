// Stand-in for Minecraft 1.16.5: an int tag.
package net.minecraft.nbt;

import java.io.*;

public record IntNBT(int value) implements INBT {
    public byte getId() { return 3; }

    public void write(DataOutput out) throws IOException { out.writeInt(value); }

    public INBT func_74737_b() { return this; }

    public String toString() { return String.valueOf(value); }
}
