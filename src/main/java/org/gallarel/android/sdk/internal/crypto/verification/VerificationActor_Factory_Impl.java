package org.gallarel.android.sdk.internal.crypto.verification;

/** The verification actor factory that DefaultVerificationService holds. */
public final class VerificationActor_Factory_Impl {
    public final VerificationActor_Factory delegateFactory;

    public VerificationActor_Factory_Impl(VerificationActor_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
