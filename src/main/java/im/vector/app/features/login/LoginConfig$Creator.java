package im.vector.app.features.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creators of screen arguments that R8 had merged into one class; classId picks the type.
 * 12: LoginCaptchaFragmentArgument (the site key). The image pack arguments (4, 5, 7) join when
 * those classes build.
 */
public final class LoginConfig$Creator implements Parcelable.Creator {
    public final int classId;

    public LoginConfig$Creator(int classId) {
        this.classId = classId;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (classId) {
            case 12:
                return new LoginCaptchaFragmentArgument(parcel.readString());
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (classId) {
            case 12:
                return new LoginCaptchaFragmentArgument[size];
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }
}
