package common.utils.net.endpoints;

/**
 * Type 7: most app calls.
 */
public class AppApiEndpoint extends BaseEndpoint {

    public AppApiEndpoint() {
        super("https://api.app.newsapp.example/");
    }
}
