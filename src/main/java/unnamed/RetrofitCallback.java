package unnamed;

import ir.dradevo.kilid.common.domain.model.ResponseError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback split into the accepted answer and the error: a refused answer reaches
 * onError with the bank's message (parseError), a failed connection with the cause. (Java, like
 * DepositOwnerCallback, so that Kotlin implementers may take either form of nullability.)
 */
public interface RetrofitCallback<T> extends Callback<T> {
    void onSuccess(Response<T> response);

    void onError(ResponseError error);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) onSuccess(response);
        else onError(parseError(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onError(new ResponseError(t, false));
    }

    static ResponseError parseError(Response<?> response) {
        return ErrorParser.parse(response);
    }
}
