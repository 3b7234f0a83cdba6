/*
 * Forwards card-to-card transfer requests to a RemoteDataSource, passing the request body and the
 * coroutine continuation through unchanged.
 */
package unnamed;

import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferBody;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class CardTransferGateway {

    public final RemoteDataSource dataSource;

    public CardTransferGateway(RemoteDataSource ds) {
        // A null data source fails here, with an exception that names "ds".
        Intrinsics.checkNotNullParameter(ds, "ds");
        this.dataSource = ds;
    }

    public final Object transfer(CardTransferBody request, Continuation continuation) {
        return this.dataSource.transferCard(request, continuation);
    }
}
