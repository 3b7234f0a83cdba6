/*
 * Resolves the Api object from the Koin scope of the given component, passing on the qualifier and
 * parameter supplier. BaseApplication uses it as the initializer of its lazy api field.
 */
package ir.dradevo.kilid.app;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import unnamed.Api;

public final class ApiFactory implements Function0{

    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ApiFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
    @Override
    public final Object invoke() {
        // Each call does a fresh Koin lookup; the lazy wrapper around this factory is what keeps
        // the result.
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(Api.class), this.qualifier, this.parameters);
    }
}
