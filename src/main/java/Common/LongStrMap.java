/*
 * Serializes a map from long keys to strings. The binary form is an int count, then long key and
 * string pairs. The text form is an array under the given name whose elements hold "k" and "v".
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongStrMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Long, String> value) {
            this.value = value;
        }

        public Map<Long, String> value;
    }

    public static void write(OputStream os, Map<Long, String> data) {
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Long, String> it : data.entrySet()) {
            // The long cast selects the long overload, so the key matches readLong on the read
            // side, while the value goes through the String overload.
            os.write((long) it.getKey());
            os.write(it.getValue());
        }
    }

    public static Map<Long, String> read(IputStream is) throws Exception {
        int len;
        Map<Long, String> data = new HashMap<Long, String>();
        for (len = is.readInt(); len > 0; --len) {
            Long k = is.readLong();
            String v = is.readString();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Long, String> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Long, String> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (long) it.getKey());
            os.textWrite("v", it.getValue());
            os.textEnd();
        }
    }

    public static Map<Long, String> textRead(IputStream is, String key, int index) {
        Map<Long, String> data = new HashMap<Long, String>();
        // Entries come back in a HashMap, so text element order is not kept, and a repeated "k"
        // keeps the last value read.
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Long k = is.textReadLong("k", 0, null);
            if (k != null) {
                String v = is.textReadString("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            // Runs for every opened element, whether it was kept or skipped.
            is.textEnd();
        }
        return data;
    }
}
