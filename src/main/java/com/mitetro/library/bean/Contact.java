package com.mitetro.library.bean;

/**
 * One address-book entry of GET api/contact (JSON keys username, realname, avatar_url).
 */
public class Contact {
    /**
     * The field names are the JSON keys, so renaming one stops it being read.
     */
    public String username;
    public String realname;
    public String avatar_url;
    /** Section letter, set by the contact screen (not in the JSON). */
    public String sortLetters;
}
