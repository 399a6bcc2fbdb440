/*
 * Holds a server identity string and a list of category names, and reads and writes them in binary
 * and text form, passing the list to StrVec.
 */
package Common;

import java.util.List;

public final class ServerId {
    public
    ServerId() {
        _identity = "";
        _categorys = null;
    }

    public
    ServerId(String ins, List<String> cs) {
        _identity = ins;
        _categorys = cs;
    }

    public String _identity;
    public List<String> _categorys;

    public static final class Holder {
        public Holder() {
        }

        public Holder(ServerId value) {
            this.value = value;
        }

        public ServerId value;
    }

    /**
     * A null obj is written as a default ServerId (empty identity, null category list), so the
     * reader always gets an object. read must consume the fields in this same order.
     */
    public static void
    write(OputStream os, ServerId obj) {
        if(obj == null) {
            obj = new ServerId();
        }
        os.write(obj._identity);
        StrVec.write(os, obj._categorys);
    }

    public static ServerId
    read(IputStream is) throws Exception {
        ServerId obj = new ServerId();
        obj._identity = is.readString();
        obj._categorys = StrVec.read(is);
        return obj;
    }

    public static void
    textWrite(OputStream os, String name, ServerId obj) {
        if(obj == null) {
            return;
        }
        os.textStart(name);
        os.textWrite("_identity", obj._identity);
        StrVec.textWrite(os, "_categorys", obj._categorys);
        os.textEnd();
    }

    /**
     * Returns null when the named object is absent, and textEnd runs only after a successful
     * textStart. A missing identity reads as an empty string.
     */
    public static ServerId
    textRead(IputStream is, String name, int type) {
        if(!is.textStart(name, type)) {
            return null;
        }
        ServerId obj = new ServerId();
        obj._identity = is.textReadString("_identity", 0, "");
        obj._categorys = StrVec.textRead(is, "_categorys", 0);
        is.textEnd();
        return obj;
    }
}
