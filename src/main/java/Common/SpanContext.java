/*
 * Holds a trace id, a span id and a parent span id as strings and serializes them in that order;
 * ServerCall.getTraceContext builds one from native data.
 */
package Common;

public final class SpanContext {
    /**
     * All three fields start as empty strings, and write relies on that when given null.
     */
    public
    SpanContext() {
        traceId = "";
        id = "";
        parentId = "";
    }

    public
    SpanContext(String traceId, String id, String parentId) {
        this.traceId = traceId;
        this.id = id;
        this.parentId = parentId;
    }

    public String traceId;
    public String id;
    public String parentId;

    public static final class Holder {
        public Holder() {
        }

        public Holder(SpanContext value) {
            this.value = value;
        }

        public SpanContext value;
    }

    /**
     * A null context is written as three empty strings, so the reader gets an empty SpanContext
     * rather than null.
     */
    public static void
    write(OputStream os, SpanContext obj) {
        if(obj == null) {
            obj = new SpanContext();
        }
        os.write(obj.traceId);
        os.write(obj.id);
        os.write(obj.parentId);
    }

    public static SpanContext
    read(IputStream is) throws Exception {
        SpanContext obj = new SpanContext();
        obj.traceId = is.readString();
        obj.id = is.readString();
        obj.parentId = is.readString();
        return obj;
    }

    public static void
    textWrite(OputStream os, String name, SpanContext obj) {
        if(obj == null) {
            return;
        }
        os.textStart(name);
        os.textWrite("traceId", obj.traceId);
        os.textWrite("id", obj.id);
        os.textWrite("parentId", obj.parentId);
        os.textEnd();
    }

    /**
     * Returns null when the named object is missing; any absent field defaults to an empty string.
     */
    public static SpanContext
    textRead(IputStream is, String name, int type) {
        if(!is.textStart(name, type)) {
            return null;
        }
        SpanContext obj = new SpanContext();
        obj.traceId = is.textReadString("traceId", 0, "");
        obj.id = is.textReadString("id", 0, "");
        obj.parentId = is.textReadString("parentId", 0, "");
        is.textEnd();
        return obj;
    }
}
