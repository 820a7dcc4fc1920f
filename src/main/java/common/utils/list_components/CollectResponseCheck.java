/*
 * Filter predicate for add-collect replies that passes any non-null ModelBase whatever its errno,
 * leaving the success check to CollectResultAction and silently dropping null replies.
 */
package common.utils.list_components;

import common.utils.model.ModelBase;

import rx.functions.Func1;

class CollectResponseCheck implements Func1 {
    private static final CollectResponseCheck instance = new CollectResponseCheck();

    private CollectResponseCheck() {

    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        ModelBase response = (ModelBase) o;
        return response != null;
    }
}
