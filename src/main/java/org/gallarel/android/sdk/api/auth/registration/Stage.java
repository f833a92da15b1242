package org.gallarel.android.sdk.api.auth.registration;

/** One stage of an interactive auth flow; its kinds are the classes named Stage$*. */
public abstract class Stage {
    /** True when every flow needs this stage. */
    public final boolean mandatory;

    protected Stage(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
