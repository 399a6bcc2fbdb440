/*
 * Serializes a map from long keys to int values. The binary form is a count, then a sequence of
 * keys and values. The text form is an array of elements carrying "k" and "v" fields.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongIntMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Long, Integer> value) {
            this.value = value;
        }

        public Map<Long, Integer> value;
    }

    public static void write(OputStream os, Map<Long, Integer> data) {
        // Null and empty maps produce the same output, a count of 0, and both read back as an
        // empty HashMap.
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Long, Integer> it : data.entrySet()) {
            os.write((long) it.getKey());
            os.write((int) it.getValue());
        }
    }

    public static Map<Long, Integer> read(IputStream is) throws Exception {
        int len;
        Map<Long, Integer> data = new HashMap<Long, Integer>();
        // Each iteration reads exactly one long and then one int, the order write used; a negative
        // count reads nothing.
        for (len = is.readInt(); len > 0; --len) {
            Long k = is.readLong();
            Integer v = is.readInt();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Long, Integer> data) {
        // Unlike write, a null map writes nothing at all in text form, not even an empty array.
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Long, Integer> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (long) it.getKey());
            os.textWrite("v", (int) it.getValue());
            os.textEnd();
        }
    }

    public static Map<Long, Integer> textRead(IputStream is, String key, int index) {
        Map<Long, Integer> data = new HashMap<Long, Integer>();
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Long k = is.textReadLong("k", 0, null);
            if (k != null) {
                Integer v = is.textReadInt("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            is.textEnd();
        }
        return data;
    }
}
