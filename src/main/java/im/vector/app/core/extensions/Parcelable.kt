package im.vector.app.core.extensions

import android.os.Bundle
import android.os.Parcelable
import com.airbnb.mvrx.Mavericks

/** These arguments as a fragment's Mavericks arguments bundle; null stays null. */
fun Parcelable?.toMvRxBundle(): Bundle? = this?.let { Bundle().apply { putParcelable(Mavericks.KEY_ARG, it) } }
