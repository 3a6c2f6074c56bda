package com.mitetro.library.bean;

/**
 * Base of the typed server replies; each subclass adds its own {@code data}.
 */
public class BaseEvent {

    /**
     * Filled from the reply JSON; there are no setters.
     */
    private boolean success;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
