/*
 * Contract for objects that free held resources through a single release call.
 */
package app.playservices.api;

public interface Releasable {
    void release();
}
