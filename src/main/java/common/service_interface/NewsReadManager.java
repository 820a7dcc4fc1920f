package common.service_interface;

/**
 * This listener is used to Manager
 * the state of NewsItem(read / unreaded)
 */
public interface NewsReadManager {
    /**
     * Both this and NewsReadListener identify items by a String ID.
     */
    void setNewsRead(String ID);

    void add(NewsReadListener listener);

    void remove(NewsReadListener listener);

    public interface NewsReadListener {
        void onNewsRead(String ID);
    }
}
