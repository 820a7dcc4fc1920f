package common.utils.utils.logbackup;

import common.utils.model.RefactorNewsItemModel;

import d.c.c_2;

/**
 * Calls onItemShown on the argument, which must be a RefactorNewsItemModel or the cast throws.
 */
final class ModelShownConsumer implements c_2 {

    private final static ModelShownConsumer INSTANCE = new ModelShownConsumer();

    private ModelShownConsumer() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        RefactorNewsItemModel model = (RefactorNewsItemModel) data;
        model.onItemShown();
    }
}
