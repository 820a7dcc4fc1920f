package common.utils.net.endpoints;

/**
 * Type 9: calls of the H5 pages.
 */
public class H5ApiEndpoint extends BaseEndpoint {

    public H5ApiEndpoint() {
        super("https://h5.newsapp.example/");
    }
}
