/*
 * Serializes a map of string keys to int values in two forms: a binary count followed by key and
 * value pairs, and a tagged text section in which each key becomes an int field. Binary write and
 * read must use the same field order. Text sections opened by textStart are closed by textEnd.
 * Holder keeps a map in a mutable field.
 */
package Common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * StrIntMap
 */
public final class StrIntMap {

    /**
     * write map&lt;string, int&gt;
     */
    public static void write(OputStream stream, Map<String, Integer> value) {
        // A null map is written as a zero count, so it reads back as an empty map, never null.
        if (null == value) {
            stream.write(0);
            return;
        }

        stream.write(value.size());
        // Pairs are written in the map's iteration order; read puts them into a HashMap, so that
        // order is not kept after a round trip.
        Iterator iter = value.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            stream.write(key);
            stream.write((Integer)entry.getValue());
        }

        return ;
    }

    /**
     * read map&lt;string, int&gt;
     */
    public static Map<String, Integer> read(IputStream stream) throws Exception {
        Map<String, Integer> value = new HashMap<>();
        // The count alone sets how many pairs are read; zero or a negative count gives an empty
        // map, and a repeated key keeps the last value read.
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            String key = stream.readString();
            int val = stream.readInt();
            value.put(key, val);
        }

        return value;
    }

    /**
     * write map&lt;string, int&gt;
     */
    public static void textWrite(OputStream stream, String tag, Map<String, Integer> value) {
        // Unlike the binary write, a null map writes no section at all, not even the tag.
        if (value == null) return ;
        stream.textStart(tag);
        Iterator iter = value.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            stream.textWrite(key, (Integer)entry.getValue());
        }
        stream.textEnd();
    }

    /**
     * read map&lt;string, int&gt;
     */
    public static Map<String, Integer> textRead(IputStream stream, String tag, int i) {
        Map<String, Integer> value = new HashMap<>();
        // When the section is missing, the empty map is returned and textEnd is skipped, so each
        // start stays paired with one end.
        if (stream.textStart(tag, i)) {
            Iterator<String> iter = stream.textList().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                // Keys whose int read comes back null are left out of the result.
                Integer x = stream.textReadInt(key, 0, null);
                if (x != null) {
                    value.put(key, x);
                }
            }
            stream.textEnd();
        }

        return value;
    }

    /**
     * holder of map&lt;string, int&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(Map<String, Integer> value) {
            this.value = value;
        }

        /**
         * Public and mutable; the no-argument constructor leaves it null.
         */
        public Map<String, Integer> value;
    }
}
