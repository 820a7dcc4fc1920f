package common.utils.net.endpoints;

/**
 * Type 8: materials and upload tokens.
 */
public class MpApiEndpoint extends BaseEndpoint {

    public MpApiEndpoint() {
        super("https://mp.newsapp.example/");
    }
}
