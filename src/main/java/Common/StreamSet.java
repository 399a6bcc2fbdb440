/*
 * Serializes a set of byte arrays as a binary count followed by each array, or as a tagged text
 * array whose elements share one tag. Read builds a HashSet in both forms. Holder keeps a set in a
 * mutable field.
 */
package Common;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * StreamSet
 */
public final class StreamSet {

    /**
     * write set&lt;stream&gt;
     */
    public static void write(OputStream stream, Set<byte[]> value) {
        // A null set writes a zero count and reads back as an empty set.
        if (null == value) {
            stream.write(0);
            return;
        }

        stream.write(value.size());
        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            stream.write((byte[])iter.next());
        }

        return ;
    }

    /**
     * read set&lt;stream&gt;
     */
    public static Set<byte[]> read(IputStream stream) throws Exception {
        // Arrays hash by identity, so arrays with equal bytes are kept as separate elements and
        // the set size equals the count read.
        Set<byte[]> value = new HashSet<>();
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            value.add(stream.readStream());
        }

        return value;
    }

    /**
     * write set&lt;stream&gt;
     */
    public static void textWrite(OputStream stream, String tag, Set<byte[]> value) {
        // A null set writes no array; otherwise each element is written under the tag right after
        // textArray, with no textEnd.
        if (value == null) return ;
        stream.textArray(tag);
        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            byte[] val = (byte[])iter.next();
            stream.textWrite(tag, val);
        }
    }

    /**
     * read set&lt;stream&gt;
     */
    public static Set<byte[]> textRead(IputStream stream, String tag, int i) {
        Set<byte[]> value = new HashSet<>();
        // The tag's element count sets the index range, and elements that read as null are
        // skipped.
        int sz = stream.textCount(tag);
        for (int i0 = 0; i0 < sz; i0++) {
            byte[] x = stream.textReadStream(tag, i0, null);
            if (x != null) {
                value.add(x);
            }
        }

        return value;
    }

    /**
     * holder of set&lt;stream&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(Set<byte[]> value) {
            this.value = value;
        }

        public Set<byte[]> value;
    }
}
