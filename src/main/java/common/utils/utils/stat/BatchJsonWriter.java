package common.utils.utils.stat;

import rx.functions.Action1;

/**
 * An action that uploads the data in batch.
 */
final class BatchJsonWriter implements Action1 {
    private BatchJsonWriter() {
    }

    /**
     * Expects the String produced by ListToJsonMapper; upload skips null.
     */
    @Override
    public void call(Object listOfDataMap) {
        // upload the batched data
        StatBatcher.upload((String) listOfDataMap);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private static final BatchJsonWriter INSTANCE = new BatchJsonWriter();
}
