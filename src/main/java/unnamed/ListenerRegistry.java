/*
 * Contract for adding and removing listeners, plus start and stop callbacks.
 */
package unnamed;

public interface ListenerRegistry {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    void onStart();

    void onStop();
}
