/*
 * Supplies the app's coroutine dispatchers, built from the library's IO and Default dispatchers in
 * that order, through a static method on an uninstantiable class.
 */
package im.vector.app.core.di;

import im.vector.app.core.dispatchers.CoroutineDispatchers;
import kotlinx.coroutines.Dispatchers;

public final class VectorStaticModule_ProvidesCoroutineDispatchersFactory {
    private VectorStaticModule_ProvidesCoroutineDispatchersFactory() {
    }

    public static CoroutineDispatchers providesCoroutineDispatchers() {
        return new CoroutineDispatchers(Dispatchers.getIO(), Dispatchers.getDefault());
    }
}
