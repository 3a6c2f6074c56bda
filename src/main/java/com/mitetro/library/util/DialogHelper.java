package com.mitetro.library.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's one progress dialog: every show method replaces it and dismiss closes it, whichever
 * screen or request opened it. Callable from any thread; a dismiss with nothing open
 * does nothing. Also builds the two-button confirm dialogs.
 */
public class DialogHelper {

    private static MaterialDialog progress;

    /** Shows the progress dialog with the given message; the flag says whether Back may close it. */
    public static void showProgress(final Context context, final boolean cancelable, final String message) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Closing first keeps at most one progress dialog. This and dismiss both run on
                // the main thread, so progress needs no locking.
                closeProgress();
                // progress(true, 0) makes the bar indeterminate.
                progress = new MaterialDialog.Builder(context)
                        .content(message)
                        .progress(true, 0)
                        .cancelable(cancelable)
                        .show();
            }
        });
    }

    public static void showLoading(Context context) {
        showProgress(context, true, "加载中...");
    }

    public static void dismiss() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                closeProgress();
            }
        });
    }

    private static void closeProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Cleared even when the dialog is no longer showing, e.g. after Back closed it.
        progress = null;
    }

    /**
     * Asks a question with a positive and a negative button; the chosen button's callback runs and
     * the dialog closes.
     */
    public static void showConfirmDialog(Context context, boolean cancelable, String title, String content,
                                         String positiveText, String negativeText,
                                         MaterialDialog.SingleButtonCallback onPositive,
                                         MaterialDialog.SingleButtonCallback onNegative) {
        // This is not posted through MainThread like the progress dialog, so call it on the main
        // thread.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .cancelable(cancelable)
                .show();
    }
}
