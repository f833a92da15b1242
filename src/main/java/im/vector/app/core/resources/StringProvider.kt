package im.vector.app.core.resources

import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import javax.inject.Inject

class StringProvider @Inject constructor(private val resources: Resources) {

    /**
     * Returns a localized string from the application's package's default string table.
     */
    fun getString(@StringRes resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * Returns the localized string, with [formatArgs] substituted as with [String.format].
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return resources.getString(resId, *formatArgs)
    }

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String {
        return resources.getQuantityString(resId, quantity, *formatArgs)
    }
}
