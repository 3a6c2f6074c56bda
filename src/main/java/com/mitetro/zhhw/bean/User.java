/*
 * Fields are set only by deserialization, as there are no setters; AppTestCase.signIn builds one
 * with Gson from the login reply's data object and saves it to the session.
 */
package com.mitetro.zhhw.bean;

/**
 * The logged-in user, the data of the api/login reply.
 */
public class User {

    private String uuid;
    private String username;
    private String realname;
    private String phone;
    private String avatar_url;
    private String token;
    private String role_uuid;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname() {
        return realname;
    }

    public String getRole_uuid() {
        return role_uuid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }
}
