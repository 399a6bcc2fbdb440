/*
 * Serializes a map from long keys to long values. The binary form writes key and value with the
 * same long overload. The text form writes them as the "k" and "v" fields of array elements.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongLongMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Long, Long> value) {
            this.value = value;
        }

        public Map<Long, Long> value;
    }

    public static void write(OputStream os, Map<Long, Long> data) {
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Long, Long> it : data.entrySet()) {
            os.write((long) it.getKey());
            // Both casts unbox, so a null key or value throws NullPointerException partway
            // through, after the count and earlier entries have already been written.
            os.write((long) it.getValue());
        }
    }

    public static Map<Long, Long> read(IputStream is) throws Exception {
        int len;
        Map<Long, Long> data = new HashMap<Long, Long>();
        for (len = is.readInt(); len > 0; --len) {
            Long k = is.readLong();
            Long v = is.readLong();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Long, Long> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Long, Long> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (long) it.getKey());
            os.textWrite("v", (long) it.getValue());
            os.textEnd();
        }
    }

    public static Map<Long, Long> textRead(IputStream is, String key, int index) {
        Map<Long, Long> data = new HashMap<Long, Long>();
        // count is taken once before the loop; the loop ends at count or at the first element
        // textStart cannot open, whichever comes first.
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Long k = is.textReadLong("k", 0, null);
            if (k != null) {
                Long v = is.textReadLong("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            is.textEnd();
        }
        return data;
    }
}
