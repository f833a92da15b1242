package org.gallarel.android.sdk.api.session.identity;

/**
 * An email address. Moshi reads and writes its fields by reflection.
 */
public final class ThreePid$Email extends ThreePid {
    public final String email;

    public ThreePid$Email(String email) {
        super(email);
        this.email = email;
    }
}
