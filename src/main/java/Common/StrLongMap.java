/*
 * Serializes a map of string keys to long values in the same two layouts as its int counterpart: a
 * binary count then key and long pairs, or a tagged text section where each key names a long
 * field. The read side must consume fields in the order the write side emits them. Holder carries
 * a map in a public mutable field.
 */
package Common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * StrLongMap
 */
public final class StrLongMap {

    /**
     * write map&lt;string, long&gt;
     */
    public static void write(OputStream stream, Map<String, Long> value) {
        // Null and empty maps both encode as a zero count, so read never returns null.
        if (null == value) {
            stream.write(0);
            return;
        }

        stream.write(value.size());
        Iterator iter = value.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            stream.write(key);
            // The value is written as a long, and read must match it with readLong to stay in step
            // with later fields.
            stream.write((Long)entry.getValue());
        }

        return ;
    }

    /**
     * read map&lt;string, long&gt;
     */
    public static Map<String, Long> read(IputStream stream) throws Exception {
        Map<String, Long> value = new HashMap<>();
        // A zero or negative count skips the loop; if a key repeats, the later value overwrites
        // the earlier one.
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            String key = stream.readString();
            long val = stream.readLong();
            value.put(key, val);
        }

        return value;
    }

    /**
     * write map&lt;string, long&gt;
     */
    public static void textWrite(OputStream stream, String tag, Map<String, Long> value) {
        // A null map emits nothing, so a later textRead for this tag finds no section and yields
        // an empty map.
        if (value == null) return ;
        stream.textStart(tag);
        Iterator iter = value.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            stream.textWrite(key, (Long)entry.getValue());
        }
        stream.textEnd();
    }

    /**
     * read map&lt;string, long&gt;
     */
    public static Map<String, Long> textRead(IputStream stream, String tag, int i) {
        Map<String, Long> value = new HashMap<>();
        // textList is used only after textStart succeeds, and textEnd is called only in that
        // branch.
        if (stream.textStart(tag, i)) {
            Iterator<String> iter = stream.textList().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                // A null long read drops that key instead of storing a null value.
                Long x = stream.textReadLong(key, 0, null);
                if (x != null) {
                    value.put(key, x);
                }
            }
            stream.textEnd();
        }

        return value;
    }

    /**
     * holder of map&lt;string, long&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(Map<String, Long> value) {
            this.value = value;
        }

        public Map<String, Long> value;
    }
}
