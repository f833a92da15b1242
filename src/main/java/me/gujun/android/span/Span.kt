package me.gujun.android.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Stands for the span builder library (me.gujun.android:span), which no repository the build
 * reaches serves: a text with an optional colour, built by [span].
 */
class Span : SpannableStringBuilder() {
    var text: CharSequence = ""
    var textColor: Int? = null

    internal fun build(): Span {
        append(text)
        textColor?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}

/** The text [init] describes. */
fun span(init: Span.() -> Unit): Span = Span().apply(init).build()
