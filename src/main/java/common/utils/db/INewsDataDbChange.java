package common.utils.db;

/**
 * Told when a news item leaves the stored news lists.
 */
public interface INewsDataDbChange {
    void deleteNewsData(String gid);
}
