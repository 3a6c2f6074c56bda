package com.mitetro.library.easeui.domain;

/**
 * A chat user as the chat screens show it: the chat user name with a nick, an avatar url and the
 * letter its contact-list section is filed under.
 */
public class EaseUser {
    /**
     * Fixed at construction. Nick, avatar and letter stay null until set.
     */
    private final String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    /**
     * EaseUserHelper.setInitialLetter fills this with a letter A-Z or "#".
     */
    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
