/*
 * Holds one version-update record in private text fields, reached only through the getters and
 * setters below.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

/**
 * 版本更新json实体
 */
public class Version implements Serializable {

    private String uuid;
    private String version_name;
    /**
     * Kept as a string, so comparing codes needs numeric parsing: as text "10" sorts before "9".
     */
    private String version_code;
    /**
     * A plain string; nothing here checks that it is a usable address.
     */
    private String upgrade_url;
    /**
     * platform and upgrade_method are free text; no allowed values are enforced here.
     */
    private String platform;
    private String description;
    private String upgrade_method;

    /**
     * The accessors only read and assign fields; none validates or supplies a default, so an unset
     * field reads as null.
     */
    public String getDescription() {
        return description;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUpgrade_method() {
        return upgrade_method;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUpgrade_method(String upgrade_method) {
        this.upgrade_method = upgrade_method;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
