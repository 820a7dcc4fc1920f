package rx;

/**
 * Stand-in for RxJava 1.1's Completable.CompletableTransformer, which RxJava 1.2 renamed
 * (Completable.Transformer): RxLifecycle 0.6.1 (served; the last with ActivityEvent in its root
 * package) still implements the old name, so without it every compose(bindToLifecycle()) fails with
 * NoClassDefFoundError. Same shape as the served Completable.Transformer.
 */
public interface Completable$CompletableTransformer extends rx.functions.Func1<Completable, Completable> {
}
