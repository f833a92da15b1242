package im.vector.app.features.terms

import android.os.Parcel
import android.os.Parcelable
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`

/** The service whose terms are reviewed: its kind, its address and the token of the account there, if one is open. */
data class ServiceTermsArgs(
        val type: `TermsService$ServiceType`,
        val baseURL: String,
        val token: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(baseURL)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceTermsArgs> {
            override fun createFromParcel(source: Parcel) =
                    ServiceTermsArgs(`TermsService$ServiceType`.valueOf(source.readString()!!), source.readString()!!, source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ServiceTermsArgs>(size)
        }
    }
}
