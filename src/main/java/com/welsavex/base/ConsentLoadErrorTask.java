package com.welsavex.base;

/**
 * Tells a form listener why no form is shown: 0 no consent information yet, 1 no form ready,
 * 2 privacy options not required, 3 no form loaded.
 */
public final class ConsentLoadErrorTask implements Runnable {

    /**
     * The index is the error code, so the order must match the codes in the class comment.
     */
    private static final String[] MESSAGES = {
            "No consent information available yet.",
            "No privacy options form is ready yet.",
            "Privacy options are not required.",
            "No privacy options form has been loaded.",
    };

    public final FormDismissListener listener;
    public final int code;

    public ConsentLoadErrorTask(FormDismissListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes outside 0..3 get a generic text, e.g. 7 gives "Error 7".
        listener.onConsentFormDismissed(code >= 0 && code < MESSAGES.length ? MESSAGES[code] : "Error " + code);
    }
}
