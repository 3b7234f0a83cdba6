/*
 * Use case that passes a cheque-issue request, made of person id, account id, request body and
 * Signature, to ApiService's chakadIssueTbsCheque.
 */
package unnamed;

import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody;

import java.security.Signature;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class IssueChequeUseCase {
    public final ApiService repository;

    public IssueChequeUseCase(ApiService repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Returns the repository's result for this continuation unchanged, with no extra checks.
     */
    public final Object issueCheque(String personId, String accountId, ChakadIssueChequeRequestBody requestBody, Signature signature, Continuation continuation) {
        return this.repository.chakadIssueTbsCheque(personId, accountId, requestBody, signature, continuation);
    }
}
