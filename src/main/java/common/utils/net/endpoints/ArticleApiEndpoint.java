package common.utils.net.endpoints;

/**
 * Type 10: QR code login.
 */
public class ArticleApiEndpoint extends BaseEndpoint {

    public ArticleApiEndpoint() {
        super("https://article.api.newsapp.example/");
    }
}
