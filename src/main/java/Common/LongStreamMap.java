/*
 * Serializes a map from long keys to byte arrays. The binary form is a count, then each long key
 * with its byte array. The text form is an array of elements with "k" and "v" fields.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongStreamMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Long, byte[]> value) {
            this.value = value;
        }

        public Map<Long, byte[]> value;
    }

    public static void write(OputStream os, Map<Long, byte[]> data) {
        // A null map writes count 0, so the reader gets an empty map instead of null.
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Long, byte[]> it : data.entrySet()) {
            os.write((long) it.getKey());
            os.write(it.getValue());
        }
    }

    public static Map<Long, byte[]> read(IputStream is) throws Exception {
        int len;
        Map<Long, byte[]> data = new HashMap<Long, byte[]>();
        for (len = is.readInt(); len > 0; --len) {
            Long k = is.readLong();
            // readStream here pairs with the byte[] write in write, and it must stay in the same
            // position for the following keys to line up.
            byte[] v = is.readStream();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Long, byte[]> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Long, byte[]> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (long) it.getKey());
            os.textWrite("v", it.getValue());
            os.textEnd();
        }
    }

    public static Map<Long, byte[]> textRead(IputStream is, String key, int index) {
        Map<Long, byte[]> data = new HashMap<Long, byte[]>();
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Long k = is.textReadLong("k", 0, null);
            if (k != null) {
                // A value that textReadStream cannot read comes back null and drops its key, so
                // the map can end up smaller than the element count.
                byte[] v = is.textReadStream("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            is.textEnd();
        }
        return data;
    }
}
