package im.vector.app.features.pin

import android.os.Parcel
import android.os.Parcelable

/** The PIN screen's argument: what it is opened for. */
data class PinArgs(val pinMode: PinMode) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(pinMode.name)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = `PinArgs$Creator`(0) as Parcelable.Creator<PinArgs>
    }
}
