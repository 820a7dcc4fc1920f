package common.utils.utils.stat;

import d.c.c_2;

/**
 * An action that uploads the data in batch.
 */
final class BatchJsonWriter implements c_2 {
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

    public static c_2 getInstance() {
        return INSTANCE;
    }

    private static final BatchJsonWriter INSTANCE = new BatchJsonWriter();
}
