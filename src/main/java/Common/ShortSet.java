/*
 * Serializes a set of shorts as an int count followed by each element. In text form the set is a
 * named array that is read back one element at a time.
 */
package Common;

import java.util.HashSet;
import java.util.Set;

public final class ShortSet {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Set<Short> value) {
            this.value = value;
        }

        public Set<Short> value;
    }

    /**
     * Null is written as a count of 0, so read returns an empty set rather than null. For {3, 7}
     * the stream holds the int 2 and then the two shorts, in the set's iteration order.
     */
    public static void
    write(OputStream os, Set<Short> obj) {
        if(obj == null) {
            os.write(0);
            return;
        }
        os.write(obj.size());
        for(Short item : obj) {
            os.write(item.shortValue());
        }
    }

    /**
     * A count of zero or less reads nothing, and duplicate values in the stream collapse into one
     * element.
     */
    public static Set<Short>
    read(IputStream is) throws Exception {
        Set<Short> obj = new HashSet<Short>();
        int num = is.readInt();
        for(int i = 0; i < num; i++) {
            obj.add(is.readShort());
        }
        return obj;
    }

    public static void
    textWrite(OputStream os, String name, Set<Short> obj) {
        if(obj == null) {
            return;
        }
        os.textArray(name);
        for(Short item : obj) {
            os.textWrite(name, item.shortValue());
        }
    }

    /**
     * Elements that cannot be read as a short come back as null and are skipped.
     */
    public static Set<Short>
    textRead(IputStream is, String name, int type) {
        Set<Short> obj = new HashSet<Short>();
        int num = is.textCount(name);
        for(int i = 0; i < num; i++) {
            Short v = is.textReadShort(name, i, null);
            if(v != null) {
                obj.add(v);
            }
        }
        return obj;
    }
}
