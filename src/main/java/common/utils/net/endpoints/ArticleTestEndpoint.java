package common.utils.net.endpoints;

/**
 * Type 3: articles (test host); also the account server's base URL.
 */
public class ArticleTestEndpoint extends BaseEndpoint {

    public ArticleTestEndpoint() {
        super("https://article-test.newsapp.example/");
    }
}
