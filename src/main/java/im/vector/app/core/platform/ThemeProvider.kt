/*
 * Hands out the theme the activity holds at call time, read fresh on each invocation.
 */
package im.vector.app.core.platform

import android.content.res.Resources

/**
 * Supplies the activity's current theme.
 */
private class ThemeProvider(private val activity: VectorBaseActivity<*>) : () -> Resources.Theme {
    override fun invoke(): Resources.Theme = activity.theme
}
