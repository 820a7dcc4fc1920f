package common.utils.net.endpoints;

/**
 * Type 6: ads.
 */
public class AdEndpoint extends BaseEndpoint {

    public AdEndpoint() {
        super("https://ad.newsapp.example/");
    }
}
