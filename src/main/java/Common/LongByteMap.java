/*
 * Serializes a map from long keys to byte values. The binary form is a count followed by long key
 * and byte pairs. The text form is an array of "k" and "v" elements under the caller's name.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongByteMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Long, Byte> value) {
            this.value = value;
        }

        public Map<Long, Byte> value;
    }

    public static void write(OputStream os, Map<Long, Byte> data) {
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Long, Byte> it : data.entrySet()) {
            os.write((long) it.getKey());
            // The byte cast picks the byte overload, which pairs with readByte in the same
            // position on the read side; the two sides must stay in step for every later entry to
            // line up.
            os.write((byte) it.getValue());
        }
    }

    public static Map<Long, Byte> read(IputStream is) throws Exception {
        int len;
        Map<Long, Byte> data = new HashMap<Long, Byte>();
        for (len = is.readInt(); len > 0; --len) {
            Long k = is.readLong();
            Byte v = is.readByte();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Long, Byte> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Long, Byte> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (long) it.getKey());
            os.textWrite("v", (byte) it.getValue());
            os.textEnd();
        }
    }

    public static Map<Long, Byte> textRead(IputStream is, String key, int index) {
        Map<Long, Byte> data = new HashMap<Long, Byte>();
        // With two elements where the first has "k" 7 and "v" 3 and the second lacks "k", the
        // result is {7=3}, and textEnd still runs for the second.
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Long k = is.textReadLong("k", 0, null);
            if (k != null) {
                Byte v = is.textReadByte("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            is.textEnd();
        }
        return data;
    }
}
