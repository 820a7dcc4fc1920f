/*
 * Callback that takes one string of data through keepHistory.
 */
package common.service_interface;

public interface HistoryListener {
    void keepHistory(String data);
}
