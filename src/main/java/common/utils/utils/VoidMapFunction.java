package common.utils.utils;

/**
 * Stateless, so one shared instance serves every call. The input is cast to Void, so only null
 * passes.
 */
final class VoidMapFunction implements d.c.o {

    private static final VoidMapFunction INSTANCE = new VoidMapFunction();

    private VoidMapFunction() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        return ActivityUtil.mapVoid((Void) input);
    }
}
