/*
 * Serializes a String-to-Boolean map. In binary form it is an int count followed by key and flag
 * pairs; in text form it is a named object with one field per key.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class StrBoolMap {
    public static final class Holder {
        public Holder() {
        }

        public Holder(Map<String, Boolean> value) {
            this.value = value;
        }

        public Map<String, Boolean> value;
    }

    /**
     * Null is written as a count of 0, so read returns an empty map. Entries follow the map's
     * iteration order.
     */
    public static void
    write(OputStream os, Map<String, Boolean> obj) {
        if(obj == null) {
            os.write(0);
            return;
        }
        os.write(obj.size());
        for(Map.Entry<String, Boolean> item : obj.entrySet()) {
            os.write(item.getKey());
            os.write(item.getValue().booleanValue());
        }
    }

    /**
     * A key that appears twice in the stream keeps the last value read, because put replaces the
     * earlier one.
     */
    public static Map<String, Boolean>
    read(IputStream is) throws Exception {
        Map<String, Boolean> obj = new HashMap<String, Boolean>();
        int num = is.readInt();
        for(int i = 0; i < num; i++) {
            obj.put(is.readString(), is.readBool());
        }
        return obj;
    }

    public static void
    textWrite(OputStream os, String name, Map<String, Boolean> obj) {
        if(obj == null) {
            return;
        }
        os.textStart(name);
        for(Map.Entry<String, Boolean> item : obj.entrySet()) {
            os.textWrite(item.getKey(), item.getValue().booleanValue());
        }
        os.textEnd();
    }

    /**
     * Unlike ServerId.textRead, this never returns null: a missing object yields an empty map.
     * Keys whose value cannot be read as a boolean are dropped, and textEnd runs only after
     * textStart succeeds.
     */
    public static Map<String, Boolean>
    textRead(IputStream is, String name, int type) {
        Map<String, Boolean> obj = new HashMap<String, Boolean>();
        if(is.textStart(name, type)) {
            for(String k : is.textList()) {
                Boolean v = is.textReadBool(k, 0, null);
                if(v != null) {
                    obj.put(k, v);
                }
            }
            is.textEnd();
        }
        return obj;
    }
}
