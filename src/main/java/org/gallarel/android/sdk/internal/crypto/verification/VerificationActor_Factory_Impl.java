/*
 * Builds a verification actor by passing the update callback to the wrapped factory, which fetches
 * the actor's other dependencies from its providers on each call.
 */
package org.gallarel.android.sdk.internal.crypto.verification;

import kotlin.jvm.functions.Function1;

/** The verification actor factory that DefaultVerificationService holds. */
public final class VerificationActor_Factory_Impl {
    public final VerificationActor_Factory delegateFactory;

    public VerificationActor_Factory_Impl(VerificationActor_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public VerificationActor create(Function1 onUpdate) {
        return delegateFactory.get(onUpdate);
    }
}
