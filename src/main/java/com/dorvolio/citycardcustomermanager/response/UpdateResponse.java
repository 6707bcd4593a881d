/*
 * Holds a version string, a download URL and a note. xnote has no accessors, so it is read as a
 * public field.
 */
package com.dorvolio.citycardcustomermanager.response;

public class UpdateResponse extends CBaseResponse {
    public String version;
    public String apk_dwn_url;
    public String xnote;

    public String getApk_dwn_url() {
        return apk_dwn_url;
    }

    public String getVersion() {
        return version;
    }

    public void setApk_dwn_url(String apk_dwn_url) {
        this.apk_dwn_url = apk_dwn_url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
