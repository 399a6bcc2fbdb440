/*
 * Serializes a map of int keys to byte arrays. The binary form writes a count, then each key with
 * its byte array. The text form writes an array of elements with "k" and "v" fields under the name
 * the caller passes.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntStreamMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<Integer, byte[]> value) {
            this.value = value;
        }

        public Map<Integer, byte[]> value;
    }

    public static void write(OputStream os, Map<Integer, byte[]> data) {
        // Writing 0 for a null map keeps the binary layout readable: read sees a count of 0 and
        // returns an empty map.
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Map.Entry<Integer, byte[]> it : data.entrySet()) {
            os.write((int) it.getKey());
            os.write(it.getValue());
        }
    }

    public static Map<Integer, byte[]> read(IputStream is) throws Exception {
        int len;
        Map<Integer, byte[]> data = new HashMap<Integer, byte[]>();
        // A count of zero or below leaves the map empty; if the stream repeats a key, the later
        // byte array replaces the earlier one.
        for (len = is.readInt(); len > 0; --len) {
            Integer k = is.readInt();
            byte[] v = is.readStream();
            data.put(k, v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Map<Integer, byte[]> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Map.Entry<Integer, byte[]> it : data.entrySet()) {
            os.textStart(key);
            os.textWrite("k", (int) it.getKey());
            os.textWrite("v", it.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, byte[]> textRead(IputStream is, String key, int index) {
        Map<Integer, byte[]> data = new HashMap<Integer, byte[]>();
        for (int count = is.textCount(key), i = 0; i < count && is.textStart(key, i); ++i) {
            Integer k = is.textReadInt("k", 0, null);
            if (k != null) {
                byte[] v = is.textReadStream("v", 0, null);
                if (v != null) {
                    data.put(k, v);
                }
            }
            // Closes every element opened by textStart, including ones skipped because textReadInt
            // or textReadStream failed and returned the null default.
            is.textEnd();
        }
        return data;
    }
}
