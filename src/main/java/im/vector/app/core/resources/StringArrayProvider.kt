package im.vector.app.core.resources

import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import javax.inject.Inject

/**
 * Reads string arrays, and the current locale, from the application resources.
 */
class StringArrayProvider @Inject constructor(private val resources: Resources) {

    fun getStringArray(@ArrayRes resId: Int): Array<String> {
        return resources.getStringArray(resId)
    }

    /**
     * The first locale of the current configuration.
     */
    fun current(): Locale {
        return ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
    }
}
