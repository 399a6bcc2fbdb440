/*
 * Serializes a set of strings as a binary count followed by each string, or as a tagged text array
 * whose elements all share one tag. Read rebuilds a HashSet either way. Holder carries a set in a
 * mutable field.
 */
package Common;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * StrSet
 */
public final class StrSet {

    /**
     * write set&lt;string&gt;
     */
    public static void write(OputStream stream, Set<String> value) {
        // A null set writes a zero count and reads back as an empty set.
        if (null == value) {
            stream.write(0);
            return;
        }

        stream.write(value.size());
        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            stream.write((String)iter.next());
        }

        return ;
    }

    /**
     * read set&lt;string&gt;
     */
    public static Set<String> read(IputStream stream) throws Exception {
        Set<String> value = new HashSet<>();
        // Duplicate strings in the input collapse, so the set can end up smaller than the count
        // read.
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            value.add(stream.readString());
        }

        return value;
    }

    /**
     * write set&lt;string&gt;
     */
    public static void textWrite(OputStream stream, String tag, Set<String> value) {
        // A null set writes no array; for a non-null set the elements follow textArray directly
        // and no textEnd is written.
        if (value == null) return ;
        stream.textArray(tag);
        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            String val = (String)iter.next();
            stream.textWrite(tag, val);
        }
    }

    /**
     * read set&lt;string&gt;
     */
    public static Set<String> textRead(IputStream stream, String tag, int i) {
        Set<String> value = new HashSet<>();
        // Elements are read by index from 0 up to the count minus one, and any null element is
        // skipped.
        int sz = stream.textCount(tag);
        for (int i0 = 0; i0 < sz; i0++) {
            String x = stream.textReadString(tag, i0, null);
            if (x != null) {
                value.add(x);
            }
        }

        return value;
    }

    /**
     * holder of set&lt;string&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(Set<String> value) {
            this.value = value;
        }

        public Set<String> value;
    }
}
