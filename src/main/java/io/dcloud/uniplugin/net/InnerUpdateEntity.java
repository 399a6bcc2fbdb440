/*
 * Plain data holder for one update record: package name, version, code, description, MD5, download
 * URL and id, all kept as strings.
 */
package io.dcloud.uniplugin.net;

public class InnerUpdateEntity {
    public String apkDesc;
    public String apkMd5;
    public String apkName;
    public String apkVersion;
    public String apkCode;
    public String apkUrl;
    public String id;

    @Override
    public String toString() {
        // Prints every field quoted, so a field that is null shows as 'null'.
        return "InnerUpdateEntity{" +
                "apkDesc='" + apkDesc + '\'' +
                ", apkMd5='" + apkMd5 + '\'' +
                ", apkName='" + apkName + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", apkCode='" + apkCode + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
