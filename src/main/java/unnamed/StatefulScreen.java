/*
 * Narrows Stateful so that its state is also Tagged.
 */
package unnamed;

public interface StatefulScreen extends Stateful {
    State getState();

    interface State extends Stateful.State, Tagged {
    }
}
