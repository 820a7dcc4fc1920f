package common.utils.eventbus.web;

/** Events for the web pages. */
public class WebEventMessages {

    /** A result for a page's JS callback: the callback's name and its JSON argument. */
    public static class JsCallbackEvent {
        /** The callback of the bind-phone page. */
        public static final String BIND_PHONE_CALLBACK = "bindPhoneCallback";

        public final String callback;
        public final String data;

        public JsCallbackEvent(String callback, String data) {
            this.callback = callback;
            this.data = data;
        }
    }
}
