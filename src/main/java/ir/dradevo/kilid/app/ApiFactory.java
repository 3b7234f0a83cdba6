package ir.dradevo.kilid.app;

import android.content.ComponentCallbacks;

import unnamed.Api;
import unnamed.Function0;
import unnamed.KoinComponents;
import unnamed.Qualifier;
import unnamed.Reflection;

public final class ApiFactory implements Function0{

    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ApiFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }
    @Override
    public final Object invoke() {
        return KoinComponents.a(this.callbacks).e(Reflection.b(Api.class), this.qualifier, this.parameters);
    }
}
