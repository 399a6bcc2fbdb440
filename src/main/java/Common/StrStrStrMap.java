/*
 * Serializes a map from string keys to inner string maps by writing each key and then delegating
 * the inner map to the string map serializer. In binary form, the outer count is followed by key
 * and inner map pairs. In text form, each inner map is a sub-section named by its outer key,
 * nested inside the outer section. The calls on each side must mirror the other in order for a
 * round trip to line up.
 */
package Common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * StrStrStrMap
 */
public final class StrStrStrMap {

    /**
     * write map&lt;string, map&lt;string, string&gt;&gt;
     */
    public static void write(OputStream stream, Map<String, Map<String, String>> value) {
        // A null outer map writes a zero count and reads back as an empty map.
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
            // A null inner map is written as a zero count by the delegate, so it returns as an
            // empty inner map under the same key.
            StrStrMap.write(stream, (Map<String, String>)entry.getValue());
        }

        return ;
    }

    /**
     * read map&lt;string, map&lt;string, string&gt;&gt;
     */
    public static Map<String, Map<String, String>> read(IputStream stream) throws Exception {
        Map<String, Map<String, String>> value = new HashMap<>();
        // Each inner map is read right after its key. For example, a count of 2 reads key, inner
        // map, key, inner map.
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            String key = stream.readString();
            Map<String, String> val = StrStrMap.read(stream);
            value.put(key, val);
        }

        return value;
    }

    /**
     * write map&lt;string, map&lt;string, string&gt;&gt;
     */
    public static void textWrite(OputStream stream, String tag, Map<String, Map<String, String>> value) {
        if (value == null) return ;
        // Each inner textWrite opens and closes its own sub-section inside this one, so the outer
        // textEnd must come after the loop.
        stream.textStart(tag);
        Iterator iter = value.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            // A null inner map writes no sub-section, so its key does not appear on a text read.
            StrStrMap.textWrite(stream, key, (Map<String, String>)entry.getValue());
        }
        stream.textEnd();
    }

    /**
     * read map&lt;string, map&lt;string, string&gt;&gt;
     */
    public static Map<String, Map<String, String>> textRead(IputStream stream, String tag, int i) {
        Map<String, Map<String, String>> value = new HashMap<>();
        // textList gives the keys inside the outer section, and each key is read as a nested
        // section at index 0.
        if (stream.textStart(tag, i)) {
            Iterator<String> iter = stream.textList().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                Map<String, String> x = StrStrMap.textRead(stream, key, 0);
                // The delegate returns an empty map rather than null, so every listed key is
                // stored, and a missing sub-section is stored as an empty map.
                if (x != null) {
                    value.put(key, x);
                }
            }
            stream.textEnd();
        }

        return value;
    }

    /**
     * holder of map&lt;string, map&lt;string, string&gt;&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(Map<String, Map<String, String>> value) {
            this.value = value;
        }

        public Map<String, Map<String, String>> value;
    }
}
