package common.utils.net.endpoints;

/**
 * Type 1: config, stats, share report, feedback and news detail by URL.
 */
public class DefaultApiEndpoint extends BaseEndpoint {

    public DefaultApiEndpoint() {
        super("https://app.api.newsapp.example/");
    }
}
