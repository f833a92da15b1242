package im.vector.app.features.home.room.detail.timeline.tools

/**
 * A name or title as a label shows it: bidirectional override and isolate controls are taken
 * out, so a name cannot turn the text around it backwards.
 */
fun String.prepareForDisplay(): String = filterNot { it in '\u202A'..'\u202E' || it in '\u2066'..'\u2069' }

/**
 * Blurred (spoiler) text is drawn with a mask filter, which a hardware layer ignores: such texts
 * are drawn in software, every other text in the default layer.
 */
fun android.widget.TextView.applySpoilerRenderLayer() {
    val spanned = text as? android.text.Spanned
    val hasMask = spanned != null &&
            spanned.getSpans(0, spanned.length, android.text.style.MaskFilterSpan::class.java).isNotEmpty()
    val wanted = if (hasMask) android.view.View.LAYER_TYPE_SOFTWARE else android.view.View.LAYER_TYPE_NONE
    if (layerType != wanted) setLayerType(wanted, null)
}

/** [String.prepareForDisplay] of a text that may carry spans; the result is plain. */
fun CharSequence.prepareForDisplay(): String = toString().prepareForDisplay()
