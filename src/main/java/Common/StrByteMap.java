/*
 * Serializes a String-to-Byte map in the same layout as StrBoolMap, with each value written and
 * read as a single byte instead of a boolean.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class StrByteMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<String, Byte> value) {
            this.value = value;
        }

        public Map<String, Byte> value;
    }

    /**
     * Null is written as a count of 0. For {"a"=5} the stream holds the int 1, then the string
     * "a", then the byte 5.
     */
    public static void
    write(OputStream os, Map<String, Byte> obj) {
        if(obj == null) {
            os.write(0);
            return;
        }
        os.write(obj.size());
        for(Map.Entry<String, Byte> item : obj.entrySet()) {
            os.write(item.getKey());
            os.write(item.getValue().byteValue());
        }
    }

    /**
     * A count of zero or less reads nothing and returns an empty map; a repeated key keeps the
     * last byte read.
     */
    public static Map<String, Byte>
    read(IputStream is) throws Exception {
        Map<String, Byte> obj = new HashMap<String, Byte>();
        int num = is.readInt();
        for(int i = 0; i < num; i++) {
            obj.put(is.readString(), is.readByte());
        }
        return obj;
    }

    public static void
    textWrite(OputStream os, String name, Map<String, Byte> obj) {
        if(obj == null) {
            return;
        }
        os.textStart(name);
        for(Map.Entry<String, Byte> item : obj.entrySet()) {
            os.textWrite(item.getKey(), item.getValue().byteValue());
        }
        os.textEnd();
    }

    /**
     * Returns an empty map when the named object is absent, and textEnd runs only after a
     * successful textStart. Values that cannot be read as a byte are skipped.
     */
    public static Map<String, Byte>
    textRead(IputStream is, String name, int type) {
        Map<String, Byte> obj = new HashMap<String, Byte>();
        if(is.textStart(name, type)) {
            for(String k : is.textList()) {
                Byte v = is.textReadByte(k, 0, null);
                if(v != null) {
                    obj.put(k, v);
                }
            }
            is.textEnd();
        }
        return obj;
    }
}
