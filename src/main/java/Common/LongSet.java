/*
 * Serializes a set of longs. The binary form is a count, then each value. The text form is an
 * array of plain values under the given name, read back by index.
 */
package Common;

import java.util.HashSet;
import java.util.Set;

public final class LongSet {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Set<Long> value) {
            this.value = value;
        }

        public Set<Long> value;
    }

    public static void write(OputStream os, Set<Long> data) {
        if (data == null) {
            os.write(0);
            return;
        }
        os.write(data.size());
        for (Long it : data) {
            os.write((long) it);
        }
    }

    public static Set<Long> read(IputStream is) throws Exception {
        int len;
        // A HashSet collapses repeats, so a stream holding count 3 and values 4, 4, 9 yields a set
        // of two.
        Set<Long> data = new HashSet<Long>();
        for (len = is.readInt(); len > 0; --len) {
            Long v = is.readLong();
            data.add(v);
        }
        return data;
    }

    public static void textWrite(OputStream os, String key, Set<Long> data) {
        if (data == null) {
            return;
        }
        os.textArray(key);
        for (Long it : data) {
            os.textWrite(key, (long) it);
        }
    }

    public static Set<Long> textRead(IputStream is, String key, int index) {
        Set<Long> data = new HashSet<Long>();
        for (int count = is.textCount(key), i = 0; i < count; ++i) {
            // Items that fail to read are skipped, with no textStart or textEnd, because each item
            // is a value rather than an element with fields.
            Long v = is.textReadLong(key, i, null);
            if (v != null) {
                data.add(v);
            }
        }
        return data;
    }
}
