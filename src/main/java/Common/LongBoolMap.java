/*
 * Serializes a map from long keys to booleans. The binary form is an int count, then each long key
 * with its boolean. The text form is an array, under the given name, of elements with "k" and "v"
 * fields.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongBoolMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Long, Boolean> value) {
            this.value = value;
        }

        public Map<Long, Boolean> value;
    }

    public static void write(OputStream os, Map<Long, Boolean> data) {
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Long, Boolean> it : data.entrySet()) {
            os.write((long) it.getKey());
            // Unboxes the value, so a null Boolean throws NullPointerException rather than being
            // written.
            os.write((boolean) it.getValue());
        }
    }

    public static Map<Long, Boolean> read(IputStream is) throws Exception {
        int len;
        Map<Long, Boolean> data = new HashMap<Long, Boolean>();
        // The count is read as an int even though the keys are longs, matching the int that write
        // emits from data.size().
        for (len = is.readInt(); len > 0; --len) {
            Long k = is.readLong();
            Boolean v = is.readBool();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Long, Boolean> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Long, Boolean> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (long) it.getKey());
            os.textWrite("v", (boolean) it.getValue());
            os.textEnd();
        }
    }

    public static Map<Long, Boolean> textRead(IputStream is, String key, int index) {
        Map<Long, Boolean> data = new HashMap<Long, Boolean>();
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Long k = is.textReadLong("k", 0, null);
            if (k != null) {
                // Because null is the default, textReadBool returns null on failure, and the entry
                // is then left out.
                Boolean v = is.textReadBool("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            is.textEnd();
        }
        return data;
    }
}
