package io.realm;

/**
 * Stand-in for Realm Java's RealmObject (not loadable here): the base of stored classes. An object
 * is stored as it is; deleteFromRealm takes it out of the store that holds it.
 */
public abstract class RealmObject {
    Realm realm;

    public void deleteFromRealm() {
        if (realm != null) {
            realm.remove(this);
            realm = null;
        }
    }

    public boolean isValid() {
        return realm != null;
    }
}
