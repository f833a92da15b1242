package im.vector.lib.core.utils.epoxy.charsequence

/**
 * A CharSequence for an epoxy attribute: two are equal when their text is, so a rebuilt but
 * unchanged text does not rebind the row (CharSequence itself compares by identity).
 */
class EpoxyCharSequence(val charSequence: CharSequence) {
    private val text = charSequence.toString()

    /** The hash of the text, which the generated models read. */
    @JvmField val hash = text.hashCode()

    override fun equals(other: Any?) = other is EpoxyCharSequence && text == other.text

    override fun hashCode() = hash

    override fun toString() = text
}

/** This text as an epoxy attribute. */
fun CharSequence.toEpoxyCharSequence() = EpoxyCharSequence(this)
