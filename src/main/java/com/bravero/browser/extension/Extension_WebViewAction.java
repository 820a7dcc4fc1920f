package com.bravero.browser.extension;

/**
 * A feature's hooks on the controller's own actions.
 */
public class Extension_WebViewAction {
    /** The controller is about to clear the page it shows (before reuse). */
    public void preAction_clearContent() {
    }
}
