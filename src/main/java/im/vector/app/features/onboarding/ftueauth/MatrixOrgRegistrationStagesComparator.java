/*
 * Comparator that sorts registration stages by a fixed rank per stage type, so stages can be
 * ordered before they are presented. The order is Email, Msisdn, Terms, ReCaptcha, Other and,
 * last, Dummy.
 */
package im.vector.app.features.onboarding.ftueauth;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import org.gallarel.android.sdk.api.auth.registration.Stage;
import org.gallarel.android.sdk.api.auth.registration.Stage$Dummy;
import org.gallarel.android.sdk.api.auth.registration.Stage$Email;
import org.gallarel.android.sdk.api.auth.registration.Stage$Msisdn;
import org.gallarel.android.sdk.api.auth.registration.Stage$Other;
import org.gallarel.android.sdk.api.auth.registration.Stage$ReCaptcha;
import org.gallarel.android.sdk.api.auth.registration.Stage$Terms;

public final class MatrixOrgRegistrationStagesComparator implements Comparator<Stage> {


    /**
     * Returns the rank of a stage from 0 to 5. Any Stage subtype not listed here throws
     * NoWhenBranchMatchedException, so sorting fails on it instead of placing it somewhere.
     */
    public static int toPriority(Stage stage) {

        if (stage instanceof Stage$Email) {
            return 0;
        }
        if (stage instanceof Stage$Msisdn) {
            return 1;
        }
        if (stage instanceof Stage$Terms) {
            return 2;
        }
        if (stage instanceof Stage$ReCaptcha) {
            return 3;
        }
        if (stage instanceof Stage$Other) {
            return 4;
        }

        if (stage instanceof Stage$Dummy) {
            return 5;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int compare(Stage a, Stage b) {
        // Example: Terms (2) against Email (0) gives a positive result, so Email sorts first. Two
        // stages of the same type compare as 0.
        return Intrinsics.compare(toPriority(a), toPriority(b));
    }
}
