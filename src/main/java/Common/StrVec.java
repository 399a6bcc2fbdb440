/*
 * Serializes a list of strings as a binary count followed by each string, or as a tagged text
 * array with one element per entry. Unlike the set form, the list keeps order and duplicates on
 * read. Holder carries a list in a mutable field.
 */
package Common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * StrVec
 */
public final class StrVec {

    /**
     * write vector&lt;string&gt;
     */
    public static void write(OputStream stream, List<String> value) {
        // A null list writes a zero count and reads back as an empty list.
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
     * read vector&lt;string&gt;
     */
    public static List<String> read(IputStream stream) throws Exception {
        List<String> value = new ArrayList<>();
        // Strings are appended in stream order, so for a count of 3 the list holds exactly 3
        // entries in the order they were written.
        int sz = stream.readInt();
        for (int i = 0; i < sz; i++) {
            value.add(stream.readString());
        }

        return value;
    }

    /**
     * write vector&lt;string&gt;
     */
    public static void textWrite(OputStream stream, String tag, List<String> value) {
        // A null list writes no array; for other lists the elements follow textArray under the
        // same tag with no textEnd.
        if (value == null) return ;
        stream.textArray(tag);
        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            String val = (String)iter.next();
            stream.textWrite(tag, val);
        }
    }

    /**
     * read vector&lt;string&gt;
     */
    public static List<String> textRead(IputStream stream, String tag, int i) {
        List<String> value = new ArrayList<>();
        int sz = stream.textCount(tag);
        for (int i0 = 0; i0 < sz; i0++) {
            // Null elements are skipped, so later entries move up. For example, three stored
            // elements with a null middle one come back as a list of 2.
            String x = stream.textReadString(tag, i0, null);
            if (x != null) {
                value.add(x);
            }
        }

        return value;
    }

    /**
     * holder of vector&lt;string&gt;
     */
    public final static class Holder {
        public Holder() {
        }

        public Holder(List<String> value) {
            this.value = value;
        }

        public List<String> value;
    }
}
