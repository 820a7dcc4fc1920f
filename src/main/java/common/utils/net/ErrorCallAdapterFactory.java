package common.utils.net;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The call adapter of every API: calls become Observables that report a failed request through
 * onError.
 */
final class ErrorCallAdapterFactory {

    private ErrorCallAdapterFactory() {
    }

    static CallAdapter.Factory create() {
        return RxJavaCallAdapterFactory.create();
    }
}
