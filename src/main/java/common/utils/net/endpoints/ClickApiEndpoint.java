package common.utils.net.endpoints;

/**
 * Type 4: click reports.
 */
public class ClickApiEndpoint extends BaseEndpoint {

    public ClickApiEndpoint() {
        super("https://click.newsapp.example/");
    }
}
