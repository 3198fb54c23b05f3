/*
 * Completion listener typed by a Result subtype, with one no-argument callback.
 */
package app.playservices.api;

public interface ResultListener<R extends Result> {
    void onCompleted();
}
