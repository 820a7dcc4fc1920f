package rx;

/**
 * Bridge between two served libraries: RxLifecycle 0.6.1 (the last with ActivityEvent in its root
 * package, which the code imports) was built against RxJava 1.1, whose Completable had this nested
 * transformer type; RxJava 1.3 renamed it Completable.Transformer. RxLifecycle's
 * LifecycleTransformer still implements this type, so without it every bindUntilEvent and
 * bindToLifecycle call fails to load its class. This type carries that binary name
 * (rx.Completable$CompletableTransformer) with the shape RxJava 1.1 gave it.
 */
public interface Completable$CompletableTransformer extends rx.functions.Func1<Completable, Completable> {
}
