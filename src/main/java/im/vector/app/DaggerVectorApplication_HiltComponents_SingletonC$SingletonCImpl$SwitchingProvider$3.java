/*
 * Makes KeyStoreCrypto objects backed by the Android key store, with the context reached through
 * the switching provider's singleton component.
 */
package im.vector.app;

import android.content.Context;

import im.vector.app.features.pin.lockscreen.crypto.KeyStoreCrypto;

import java.security.KeyStore;

import org.gallarel.android.sdk.api.util.RoomOpenTrace;

public final class DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3 {
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider switchingProvider;

    public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    /**
     * Each call opens its own AndroidKeyStore instance and a new RoomOpenTrace. alias and
     * keyNeedsUserAuthentication pass through to KeyStoreCrypto unchanged.
     */
    public final KeyStoreCrypto provide(String alias, boolean keyNeedsUserAuthentication) {
        try {
            Context context = this.switchingProvider.singletonCImpl.context();
            RoomOpenTrace trace = new RoomOpenTrace();
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before use, and the AndroidKeyStore takes no stream, so
            // null is passed.
            instance.load(null);
            return new KeyStoreCrypto(alias, keyNeedsUserAuthentication, context, trace, instance);
        } catch (Throwable e) {
            // Any Throwable, including the checked exceptions that getInstance and load declare,
            // leaves provide with its own type even though provide declares none.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
