package org.gallarel.android.sdk.internal.session.widgets

import android.content.Context
import com.squareup.moshi.Moshi

/** Gives the widget pages of the app the Moshi to read and answer their postMessage calls with. */
class WidgetPostMessageAPIProvider(val moshi: Moshi, @Suppress("unused") private val context: Context)

/** The widget service as the Android app uses it: the widgets, and the postMessage API of their pages. */
class AndroidWidgetService(
        val widgetService: DefaultWidgetService,
        val widgetPostMessageAPIProvider: WidgetPostMessageAPIProvider,
)
