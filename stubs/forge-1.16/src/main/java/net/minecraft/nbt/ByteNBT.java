// Stand-in for Minecraft 1.16.5: a byte tag (also a boolean).
package net.minecraft.nbt;

import java.io.*;

public record ByteNBT(byte value) implements INBT {
    public byte getId() { return 1; }

    public void write(DataOutput out) throws IOException { out.writeByte(value); }

    public INBT func_74737_b() { return this; }

    public String toString() { return value + "b"; }
}
