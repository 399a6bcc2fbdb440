/*
 * Serializes a map of int keys to strings in two forms. The binary form is a count followed by key
 * and value pairs, read back in the same order. The text form is an array under a name the caller
 * gives, and each element holds a "k" and a "v" field.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntStrMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Integer, String> value) {
            this.value = value;
        }

        public Map<Integer, String> value;
    }

    public static void write(OputStream os, Map<Integer, String> data) {
        // A null map is written as a count of 0, so read later returns an empty map, not null.
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Integer, String> it : data.entrySet()) {
            // The cast picks the int overload, matching readInt on the read side; a null key
            // throws NullPointerException when it is unboxed.
            os.write((int) it.getKey());
            os.write(it.getValue());
        }
    }

    public static Map<Integer, String> read(IputStream is) throws Exception {
        int len;
        Map<Integer, String> data = new HashMap<Integer, String>();
        for (len = is.readInt(); len > 0; --len) {
            Integer k = is.readInt();
            String v = is.readString();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Integer, String> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Integer, String> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (int) it.getKey());
            os.textWrite("v", it.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, String> textRead(IputStream is, String key, int index) {
        Map<Integer, String> data = new HashMap<Integer, String>();
        // The loop stops at the first element textStart cannot open. An element lacking "k" or "v"
        // is dropped, so three elements with one missing "v" give a map of two entries.
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Integer k = is.textReadInt("k", 0, null);
            if (k != null) {
                String v = is.textReadString("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            is.textEnd();
        }
        return data;
    }
}
