package ir.dradevo.kilid.app;

import android.content.ComponentCallbacks;

import unnamed.Function0;
import unnamed.KoinComponents;
import unnamed.Qualifier;
import unnamed.Reflection;
import unnamed.Repository;

public final class RepositoryFactory implements Function0{

    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public RepositoryFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }
    @Override
    public final Object invoke() {
        return KoinComponents.a(this.callbacks).e(Reflection.b(Repository.class), this.qualifier, this.parameters);
    }
}
