package org.gallarel.android.sdk.api.session.identity;

/**
 * A third-party identifier: an email address or a phone number.
 */
public abstract sealed class ThreePid permits ThreePid$Email, ThreePid$Msisdn {
    public final String value;

    protected ThreePid(String value) {
        this.value = value;
    }
}
