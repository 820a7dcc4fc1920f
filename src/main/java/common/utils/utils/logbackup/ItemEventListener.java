/*
 * Callback pair for an item being clicked and an item being shown.
 */
package common.utils.utils.logbackup;

public interface ItemEventListener {

    void onItemCLicked();

    void onItemShown();

}
