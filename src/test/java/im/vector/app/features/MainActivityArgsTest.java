/*
 * Checks MainActivityArgs as a Parcelable, and checks its constructor that takes a mask.
 */
package im.vector.app.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityArgsTest {

    @Test
    public void eachFlagComesBackFromTheParcelInItsOwnPlace() {
        // The mixed pattern of flags makes a swapped or shifted field in writing or reading show
        // up as a mismatch.
        MainActivityArgs args = new MainActivityArgs(true, false, false, true, false, true, false);
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before the creator reads.
        parcel.setDataPosition(0);
        MainActivityArgs read = MainActivityArgs.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(args, read);
        assertTrue(read.keepServerSession);
        assertFalse(read.ignoreLogoutServerError);
        assertEquals(3, MainActivityArgs.CREATOR.newArray(3).length);
    }

    @Test
    public void maskBitsWithoutParametersTurnTheirFlagsOff() {
        // With this mask, the test expects isUserLoggedOut off and the other three checked flags
        // left as passed.
        MainActivityArgs args = new MainActivityArgs(true, true, true, true, 0x10);
        assertTrue(args.ignoreLogoutServerError);
        assertFalse(args.isUserLoggedOut);
        assertTrue(args.isAccountDeactivated);
        assertTrue(args.clearCache);
    }
}
