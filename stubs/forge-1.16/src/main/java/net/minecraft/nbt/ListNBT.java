// Stand-in for Minecraft 1.16.5: a list tag.
package net.minecraft.nbt;

import java.io.*;
import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * Accepts elements of any type here, while Minecraft throws when an added tag's type differs from
 * the list's.
 */
public class ListNBT extends ArrayList<INBT> implements INBT {
    public byte getId() { return 9; }

    public CompoundNBT func_150305_b(int index) { return get(index) instanceof CompoundNBT compound ? compound : new CompoundNBT(); }

    byte elementType() { return isEmpty() ? 0 : get(0).getId(); }

    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(size());
        for (INBT element : this) {
            element.write(out);
        }
    }

    static ListNBT read(DataInput in) throws IOException {
        byte type = in.readByte();
        ListNBT list = new ListNBT();
        for (int i = in.readInt(); i > 0; i--) {
            list.add(INBT.read(type, in));
        }
        return list;
    }

    public ListNBT func_74737_b() {
        ListNBT copy = new ListNBT();
        forEach(element -> copy.add(element.func_74737_b()));
        return copy;
    }

    public String toString() { return stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]")); }
}
