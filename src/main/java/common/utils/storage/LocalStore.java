package common.utils.storage;

import common.utils.cache.AppConfigStore;

/** Values the app keeps between runs that no config holds: the nodes of the menu picked last. */
public class LocalStore {

    public static void saveMenuNodes(String nodesJson) {
        AppConfigStore.getStore().putString("menu_nodes", nodesJson);
    }
}
