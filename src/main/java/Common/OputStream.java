/*
 * Writes values into a natively held output stream, either in binary form through the write
 * overloads or as named, structured text through the text methods, and returns the contents
 * through save or saveText. Every public method forwards the handle from thisObj() to a static
 * native function, and __release frees that handle through release. The serializers in this
 * package, such as ShortSet and ServerId, write through this class and read back through
 * IputStream.
 */
package Common;

public final class OputStream extends NativeObject {

    /**
     * Uses StreamData (0) as the stream type.
     */
    public OputStream() {
        super(setup1(StreamData), StreamData);
    }

    /**
     * type_ is passed to setup1 unchanged; the STREAM_ constants below give its named values.
     */
    public OputStream(int type_) {
        super(setup1(type_), 0);
    }

    /**
     * Builds the stream from existing bytes through setup2 rather than from a type.
     */
    public OputStream(byte[] data) throws Exception {
        super(setup2(data));
    }

    /**
     * Adopts an existing native handle, which this object's __release will later free.
     */
    public OputStream(long handle) throws Exception {
        super(handle);
    }

    @Override
    protected void __release(long handle) {
        release(handle);
    }

    /**
     * Mutable box that lets a method hand back an OputStream through a parameter.
     */
    public static final class Holder {
        public OputStream value;

        public
        Holder() {
        }

        public
        Holder(OputStream v) {
            value = v;
        }
    }

    public int
    type() {
        return type(thisObj());
    }

    /**
     * save and saveText return whatever the native side produces for the current contents, as
     * bytes or as a String.
     */
    public byte[]
    save() {
        return save(thisObj());
    }

    public String
    saveText() {
        return saveText(thisObj());
    }

    /**
     * The Java compiler picks the overload from the argument's static type, and that choice fixes
     * the encoded width. For example, write(0) and write(set.size()) both write an int, so a value
     * meant as a short or a byte must be cast first. The reader must call the matching read method
     * in the same order.
     */
    public void
    write(boolean v) {
        writeBool(thisObj(), v);
    }

    public void
    write(byte v) {
        writeByte(thisObj(), v);
    }

    public void
    write(short v) {
        writeShort(thisObj(), v);
    }

    public void
    write(int v) {
        writeInt(thisObj(), v);
    }

    public void
    write(long v) {
        writeLong(thisObj(), v);
    }

    public void
    write(float v) {
        writeFloat(thisObj(), v);
    }

    public void
    write(double v) {
        writeDouble(thisObj(), v);
    }

    public void
    write(String v) {
        writeString(thisObj(), v);
    }

    /**
     * Writes a whole byte array as one value through writeStream.
     */
    public void
    write(byte[] v) {
        writeStream(thisObj(), v);
    }


    /**
     * Opens a named array in the text form; ShortSet.textWrite then writes each element under that
     * same name.
     */
    public void
    textArray(String name) {
        textArray(thisObj(), name);
    }

    /**
     * The serializers call textStart and textEnd as a pair and write the object's fields between
     * them.
     */
    public void
    textStart(String name) {
        textStart(thisObj(), name);
    }

    public void
    textEnd() {
        textEnd(thisObj());
    }

    /**
     * Each textWrite overload writes one named field of the matching type through its own native
     * function.
     */
    public void
    textWrite(String name, boolean v) {
        textWriteBool(thisObj(), name, v);
    }

    public void
    textWrite(String name, byte v) {
        textWriteByte(thisObj(), name, v);
    }

    public void
    textWrite(String name, short v) {
        textWriteShort(thisObj(), name, v);
    }

    public void
    textWrite(String name, int v) {
        textWriteInt(thisObj(), name, v);
    }

    public void
    textWrite(String name, long v) {
        textWriteLong(thisObj(), name, v);
    }

    public void
    textWrite(String name, float v) {
        textWriteFloat(thisObj(), name, v);
    }

    public void
    textWrite(String name, double v) {
        textWriteDouble(thisObj(), name, v);
    }

    public void
    textWrite(String name, String v) {
        textWriteString(thisObj(), name, v);
    }

    public void
    textWrite(String name, byte[] v) {
        textWriteStream(thisObj(), name, v);
    }

    /**
     * Separate from textWrite(String, byte[]): it goes to textWriteData instead of
     * textWriteStream.
     */
    public void
    textWriteData(String name, byte[] v) {
        textWriteData(thisObj(), name, v);
    }

    /**
     * Deprecated aliases that hold the same values as STREAM_DATA, STREAM_XML and STREAM_JSON.
     */
    @Deprecated
    public static final int StreamData = 0;
    @Deprecated
    public static final int StreamXml = 1;
    @Deprecated
    public static final int StreamJson = 2;

    public static final int STREAM_DATA = 0;
    public static final int STREAM_XML = 1;
    public static final int STREAM_JSON = 2;

    private static native long setup1(int type);

    private static native long setup2(byte[] data);

    private static native void release(long handle);

    private static native void textArray(long handle, String name);

    private static native void textStart(long handle, String name);

    private static native void textEnd(long handle);

    private static native void textWriteBool(long handle, String name, boolean v);

    private static native void textWriteByte(long handle, String name, byte v);

    private static native void textWriteShort(long handle, String name, short v);

    private static native void textWriteInt(long handle, String name, int v);

    private static native void textWriteLong(long handle, String name, long v);

    private static native void textWriteFloat(long handle, String name, float v);

    private static native void textWriteDouble(long handle, String name, double v);

    private static native void textWriteString(long handle, String name, String v);

    private static native void textWriteStream(long handle, String name, byte[] v);

    private static native void textWriteData(long handle, String name, byte[] v);

    private static native int type(long handle);

    private static native byte[] save(long handle);

    private static native String saveText(long handle);

    private static native void writeBool(long handle, boolean v);

    private static native void writeByte(long handle, byte v);

    private static native void writeShort(long handle, short v);

    private static native void writeInt(long handle, int v);

    private static native void writeLong(long handle, long v);

    private static native void writeFloat(long handle, float v);

    private static native void writeDouble(long handle, double v);

    private static native void writeString(long handle, String v);

    private static native void writeStream(long handle, byte[] v);

}
