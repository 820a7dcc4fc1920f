package common.utils.net.endpoints;

/**
 * Type 2: articles.
 */
public class ArticleEndpoint extends BaseEndpoint {

    public ArticleEndpoint() {
        super("https://article.newsapp.example/");
    }
}
