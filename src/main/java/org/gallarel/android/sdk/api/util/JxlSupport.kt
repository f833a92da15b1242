package org.gallarel.android.sdk.api.util

import android.os.Build

/** Whether JPEG XL images can be decoded here: the coder needs API 21. */
object JxlSupport {
    @JvmField
    val isAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
