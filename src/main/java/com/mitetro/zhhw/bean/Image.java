/*
 * Carries one image record's four text values, a check uuid, file name, file URL and its own uuid,
 * kept private and read or written only through the plain getters and setters below.
 */
package com.mitetro.zhhw.bean;

public class Image {

    private String check_uuid;
    private String file_name;
    private String file_url;
    private String uuid;

    public String getCheck_uuid() {
        return check_uuid;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCheck_uuid(String check_uuid) {
        this.check_uuid = check_uuid;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
