/** Stand-in for material-dialogs' DialogAction (com.afollestad:material-dialogs 0.7, not on Maven Central as a jar). */
package com.afollestad.materialdialogs;

/**
 * The button of a dialog that was pressed.
 */
public enum DialogAction {
    /**
     * No NEUTRAL here, unlike the library.
     */
    POSITIVE,
    NEGATIVE
}
