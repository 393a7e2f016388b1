// Stand-in for Minecraft 1.16.5: a compound tag of named tags.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

public class CompoundNBT implements INBT {
    /**
     * Keeps insertion order, so writing and text list keys as they were added; Minecraft keeps
     * tags in a hash map, which has no such order.
     */
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public INBT func_74781_a(String key) { return tags.get(key); }

    public Set<String> func_150296_c() { return tags.keySet(); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public boolean func_150297_b(String key, int type) {
        INBT tag = tags.get(key);
        return tag != null && (tag.getId() == type || type == 99 && (tag instanceof ByteNBT || tag instanceof IntNBT));
    }

    public CompoundNBT func_74775_l(String key) { return tags.get(key) instanceof CompoundNBT compound ? compound : new CompoundNBT(); }

    public ListNBT func_150295_c(String key, int type) {
        return tags.get(key) instanceof ListNBT list && (list.isEmpty() || list.elementType() == type) ? list : new ListNBT();
    }

    public String func_74779_i(String key) { return tags.get(key) instanceof StringNBT string ? string.value() : ""; }

    public int func_74762_e(String key) {
        INBT tag = tags.get(key);
        return tag instanceof IntNBT i ? i.value() : tag instanceof ByteNBT b ? b.value() : 0;
    }

    /**
     * Tests the whole int in this stub, while Minecraft tests only the low byte, so an int tag of
     * 256 reads true here and false there.
     */
    public boolean func_74767_n(String key) { return func_74762_e(key) != 0; }

    public INBT func_218657_a(String key, INBT tag) { return tags.put(key, tag); }

    public void func_74778_a(String key, String value) { tags.put(key, new StringNBT(value)); }

    public void func_74757_a(String key, boolean value) { tags.put(key, new ByteNBT((byte) (value ? 1 : 0))); }

    public void func_82580_o(String key) { tags.remove(key); }

    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.func_74737_b()));
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, INBT> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundNBT read(DataInput in) throws IOException {
        CompoundNBT compound = new CompoundNBT();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            compound.tags.put(in.readUTF(), INBT.read(type, in));
        }
        return compound;
    }

    public boolean equals(Object other) { return other instanceof CompoundNBT compound && compound.tags.equals(tags); }

    public int hashCode() { return tags.hashCode(); }

    public String toString() {
        return tags.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : new StringNBT(e.getKey()).toString()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
