package app.flow;

import androidx.compose.runtime.Composer;

import com.cynevex.app.ComposableSingletons$MainActivityKt;

import kotlin.jvm.functions.Function2;

/**
 * The compiled lambda of MainActivity's content, as ComposableSingletons$MainActivityKt creates it
 * (with id 7, the only id the app uses).
 */
public final class LambdaDescriptor implements Function2 {
    public final int lambdaId;

    public LambdaDescriptor(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$MainActivityKt.invokeMainContent((Composer) obj, ((Integer) obj2).intValue());
    }
}
