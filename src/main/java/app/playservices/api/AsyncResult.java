/*
 * Abstract result type bound to Result, with a nested completion callback interface.
 */
package app.playservices.api;

public abstract class AsyncResult<R extends Result> {
    public interface Callback {
        void onComplete();
    }
}
