package common.utils.net.endpoints;

/**
 * Type 11: the action log.
 */
public class RecsysApiEndpoint extends BaseEndpoint {

    public RecsysApiEndpoint() {
        super("https://recsys.newsapp.example/");
    }
}
