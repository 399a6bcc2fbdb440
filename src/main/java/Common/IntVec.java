/*
 * Serializes a list of ints. The binary form is a count, then each value. The text form is an
 * array under one name whose items are plain values, read back by index rather than through
 * textStart and textEnd.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public final class IntVec {
    public static final class Holder {
        public Holder() {
        }

        public Holder(List<Integer> value) {
            this.value = value;
        }

        public List<Integer> value;
    }

    public static void write(OputStream os, List<Integer> data) {
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Integer it : data) {
            // Unboxing a null element throws NullPointerException.
            os.write((int) it);
        }
    }

    public static List<Integer> read(IputStream is) throws Exception {
        int len;
        List<Integer> data = new ArrayList<Integer>();
        for (len = is.readInt(); len > 0; --len) {
            Integer v = is.readInt();
            data.add(v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, List<Integer> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Integer it : data) {
            os.textWrite(key, (int) it);
        }
    }

    public static List<Integer> textRead(IputStream is, String key, int index) {
        List<Integer> data = new ArrayList<Integer>();
        for (int count = is.textCount(key), i = 0; i < count; ++i) {
            // An item that fails to read is dropped with no placeholder, so items 5, bad, 7 come
            // back as [5, 7] and later positions shift down.
            Integer v = is.textReadInt(key, i, null);
            if (v != null) {
                data.add(v);
            }
        }
        return data;
    }
}
