/*
 * Serializes a list of byte arrays as a binary count followed by each array, or as a tagged text
 * array with one element per entry. The list keeps the written order when read. Holder carries a
 * list in a mutable field.
 */
package Common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * StreamVec
 */
public final class StreamVec {

    /**
     * write vector&lt;stream&gt;
     */
    public static void write(OputStream stream, List<byte[]> value) {
        // A null list writes a zero count and reads back as an empty list.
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
     * read vector&lt;stream&gt;
     */
    public static List<byte[]> read(IputStream stream) throws Exception {
        List<byte[]> value = new ArrayList<>();
        // Arrays are appended in stream order; a zero or negative count gives an empty list.
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            value.add(stream.readStream());
        }

        return value;
    }

    /**
     * write vector&lt;stream&gt;
     */
    public static void textWrite(OputStream stream, String tag, List<byte[]> value) {
        // A null list writes no array; for other lists the elements follow textArray under the
        // same tag with no closing textEnd.
        if (value == null) return ;
        stream.textArray(tag);
        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            byte[] val = (byte[])iter.next();
            stream.textWrite(tag, val);
        }
    }

    /**
     * read vector&lt;stream&gt;
     */
    public static List<byte[]> textRead(IputStream stream, String tag, int i) {
        List<byte[]> value = new ArrayList<>();
        int sz = stream.textCount(tag);
        // A null element is skipped, so the result can be shorter than the count and later
        // elements shift down by one for each skip.
        for (int i0 = 0; i0 < sz; i0++) {
            byte[] x = stream.textReadStream(tag, i0, null);
            if (x != null) {
                value.add(x);
            }
        }

        return value;
    }

    /**
     * holder of vector&lt;stream&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(List<byte[]> value) {
            this.value = value;
        }

        public List<byte[]> value;
    }
}
