/*
 * Response wrapper: a code string plus one update record in data.
 */
package io.dcloud.uniplugin.net;

public class UpdateEntity {
    public String code;
    public InnerUpdateEntity data;

    @Override
    public String toString() {
        return "UpdateEntity{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
