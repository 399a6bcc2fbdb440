/*
 * Wraps a native reader handle, made from a byte buffer or from text with a type code, and offers
 * two ways to read from it. Sequential reads return the next value and pass native failures up as
 * exceptions. Text reads address fields by name and index: the caller opens a nested element with
 * textStart, reads its fields, then closes it with textEnd. The collection helpers such as
 * IntStrMap and LongSet are built on these calls. Every call passes the handle from thisObj() to a
 * static native method, and __release hands the handle to the native release.
 */
package Common;

/**
 * 输入流
 */
public final class IputStream extends NativeObject {
    /**
     * setup1 runs as an argument to super, so if it throws, no handle has yet been passed to the
     * superclass.
     */
    public IputStream(byte[] data) throws Exception {
        super(setup1(data));
    }

    public IputStream(int type, String text) throws Exception {
        super(setup2(type, text));
    }

    /**
     * Adopts a handle made elsewhere instead of calling a setup method.
     */
    public IputStream(long handle) throws Exception {
        super(handle);
    }

    public byte[] save() {
        return save(thisObj());
    }

    public int type() {
        return type(thisObj());
    }

    /**
     * Sequential reads consume values in stream order and must mirror the order of the writes, as
     * the helpers' read methods do: IntStrMap reads a count, then for each entry calls readInt and
     * then readString. Any native failure reaches the caller as an exception.
     */
    public boolean            readBool () throws Exception { return readBool (thisObj()); }
    public byte               readByte () throws Exception { return readByte (thisObj()); }
    public short              readShort() throws Exception { return readShort(thisObj()); }
    public int                readInt  () throws Exception { return readInt  (thisObj()); }
    public long               readLong () throws Exception { return readLong (thisObj()); }
    public float              readFloat() throws Exception { return readFloat(thisObj()); }
    public double             readDouble() throws Exception { return readDouble(thisObj()); }
    public String             readString() throws Exception { return readString(thisObj()); }
    public byte[]             readStream() throws Exception { return readStream(thisObj()); }

    /**
     * Arrays.asList gives a fixed-size list backed by the returned array, so add or remove on it
     * throws UnsupportedOperationException.
     */
    public java.util.List<String> textList() {  return java.util.Arrays.asList(textList(thisObj())); }
    /**
     * Returns false when element index of name cannot be opened, and the map helpers stop their
     * loop there; each true result is paired with one textEnd call.
     */
    public boolean            textStart(String name, int index) { return textStart(thisObj(), name, index); }
    public void               textEnd() { textEnd(thisObj()); }
    public int                textCount(String name) { return textCount(thisObj(), name); }
    /**
     * Each text read returns defValue instead of throwing when the native read raises any
     * exception. Passing null as defValue, as the helpers do, lets the caller tell a failed read
     * from a real value.
     */
    public Boolean            textReadBool (String name, int index, Boolean defValue) { try { return textReadBool (thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public Byte               textReadByte (String name, int index, Byte defValue) { try { return textReadByte (thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public Short              textReadShort(String name, int index, Short defValue) { try { return textReadShort(thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public Integer            textReadInt  (String name, int index, Integer defValue) { try { return textReadInt  (thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public Long               textReadLong (String name, int index, Long defValue) { try { return textReadLong (thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public Float              textReadFloat(String name, int index, Float defValue) { try { return textReadFloat(thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public Double             textReadDouble(String name, int index, Double defValue) { try { return textReadDouble(thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public String             textReadString(String name, int index, String defValue) { try { return textReadString(thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public byte[]             textReadStream(String name, int index, byte[] defValue) { try { return textReadStream(thisObj(), name, index); } catch (Exception ignored) { return defValue; } }
    public byte[]             textReadData(String name, int index, byte[] defValue) { try { return textReadData(thisObj(), name, index); } catch (Exception ignored) { return defValue; } }

    @Override
    protected void __release(long obj) {
        release(obj);
    }

    /**
     * All reader state lives on the native side. These private static methods take the handle
     * explicitly, so within this class the instance wrappers above are what supply it.
     */
    private static native long setup1(byte[] data) throws Exception;
    private static native long setup2(int type, String text) throws Exception;
    private static native void release(long obj);
    private static native byte[] save(long obj);
    private static native int type(long obj);
    private static native boolean   readBool(long obj) throws Exception;
    private static native byte      readByte(long obj) throws Exception;
    private static native short     readShort(long obj) throws Exception;
    private static native int       readInt(long obj) throws Exception;
    private static native long      readLong(long obj) throws Exception;
    private static native float     readFloat(long obj) throws Exception;
    private static native double    readDouble(long obj) throws Exception;
    private static native String    readString(long obj) throws Exception;
    private static native byte[]    readStream(long obj) throws Exception;
    private static native String[]         textList(long obj);
    private static native boolean          textStart(long obj, String name, int index);
    private static native void             textEnd(long obj);
    private static native int              textCount(long obj, String name);
    private static native boolean          textReadBool(long obj, String name, int index) throws Exception;
    private static native byte             textReadByte(long obj, String name, int index) throws Exception;
    private static native short            textReadShort(long obj, String name, int index) throws Exception;
    private static native int              textReadInt(long obj, String name, int index) throws Exception;
    private static native long             textReadLong(long obj, String name, int index) throws Exception;
    private static native float            textReadFloat(long obj, String name, int index) throws Exception;
    private static native double           textReadDouble(long obj, String name, int index) throws Exception;
    private static native String           textReadString(long obj, String name, int index) throws Exception;
    private static native byte[]           textReadStream(long obj, String name, int index) throws Exception;
    private static native byte[]           textReadData(long obj, String name, int index) throws Exception;

    /**
     * Type codes; the deprecated names below carry the same values 0, 1 and 2, so old and new
     * names are interchangeable.
     */
    public static final int STREAM_DATA  = 0;
    public static final int STREAM_XML   = 1;
    public static final int STREAM_JSON  = 2;

    /**
     * Wraps a single IputStream reference in a public field that a callee can reassign.
     */
    public static final class Holder {
        public Holder() {
        }

        public Holder(IputStream value) {
            this.value = value;
        }

        public IputStream value;
    }

    @Deprecated public static final int StreamData = 0;
    @Deprecated public static final int StreamXml = 1;
    @Deprecated public static final int StreamJson = 2;
}
