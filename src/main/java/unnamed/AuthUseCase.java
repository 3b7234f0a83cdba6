/*
 * Passes a fetch for a starter and a number straight to the repository, with the coroutine
 * continuation, adding no logic of its own.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AuthUseCase {
    public final Repository repository;

    public AuthUseCase(Repository repository) {
        this.repository = repository;
    }

    public final Object fetch(String starter, String number, Continuation continuation) {
        return this.repository.fetch(starter , number , continuation);
    }
}
