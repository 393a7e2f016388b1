// Stand-in for Minecraft 1.16.5: a string tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringNBT(String value) implements INBT {
    public byte getId() {
        return 8;
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    public INBT func_74737_b() {
        return this;
    }

    /** Quoted with " unless the text holds a ", then with '; backslashes and that quote escaped. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(" ");
        char quote = 0;
        for (char c : value.toCharArray()) {
            if (c == '\\') {
                text.append('\\');
            } else if (c == '"' || c == '\'') {
                if (quote == 0) {
                    quote = c == '"' ? '\'' : '"';
                }
                if (quote == c) {
                    text.append('\\');
                }
            }
            text.append(c);
        }
        quote = quote == 0 ? '"' : quote;
        text.setCharAt(0, quote);
        return text.append(quote).toString();
    }
}
