package im.vector.app.features.navigation

import android.os.Parcel
import android.os.Parcelable

/** Which settings screen the settings activity opens, with what it needs; passed as its arguments. */
sealed class SettingsActivityPayload : Parcelable {

    /** The discovery settings; [expandIdentityPolicies] opens the identity server's policies. */
    data class DiscoverySettings(val expandIdentityPolicies: Boolean = false) : SettingsActivityPayload() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (expandIdentityPolicies) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DiscoverySettings> {
                override fun createFromParcel(source: Parcel) = DiscoverySettings(source.readInt() != 0)
                override fun newArray(size: Int) = arrayOfNulls<DiscoverySettings>(size)
            }
        }
    }
}
