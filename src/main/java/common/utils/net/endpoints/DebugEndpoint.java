package common.utils.net.endpoints;

/**
 * Type 5: debug calls.
 */
public class DebugEndpoint extends BaseEndpoint {

    public DebugEndpoint() {
        super("https://debug.newsapp.example/");
    }
}
