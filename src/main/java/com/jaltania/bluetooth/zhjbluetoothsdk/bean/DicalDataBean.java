/*
 * Describes a dial as an adapterId, a shape code, a size string and two separate lists of
 * DicalDetail entries, details and templates. The class is Serializable, so whole instances, lists
 * included, can be written with Java serialization.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes both lists and their DicalDetail elements, so those
 * objects must be serializable at run time or writing fails with NotSerializableException; with no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or renaming
 * fields changes it.
 */
public class DicalDataBean implements Serializable {

    private int adapterId;
    private int shape;
    /**
     * Kept as free text; nothing in this class parses it or checks its format.
     */
    private String dialSizeString;
    /**
     * Details and templates share the element type but are stored and set independently, and each
     * is null until its setter runs.
     */
    private List<DicalDetail> details;
    private List<DicalDetail> templates;

    public int getAdapterId() {
        return adapterId;
    }

    public void setAdapterId(int adapterId) {
        this.adapterId = adapterId;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getDialSizeString() {
        return dialSizeString;
    }

    public void setDialSizeString(String dialSizeString) {
        this.dialSizeString = dialSizeString;
    }

    public List<DicalDetail> getDetails() {
        return details;
    }

    public void setDetails(List<DicalDetail> details) {
        this.details = details;
    }

    public List<DicalDetail> getTemplates() {
        return templates;
    }

    public void setTemplates(List<DicalDetail> templates) {
        this.templates = templates;
    }

    /**
     * Only dialSizeString is wrapped in single quotes, which makes an empty string visible in
     * logs.
     */
    @Override
    public String toString() {
        return "DicalDataBean{" +
                "adapterId=" + adapterId +
                ", shape=" + shape +
                ", dialSizeString='" + dialSizeString + '\'' +
                ", details=" + details +
                ", templates=" + templates +
                '}';
    }
}
