/*
 * Marks plain text as a quote with ">" and a space, so "hi" becomes "> hi".
 */
package im.vector.app.features.home.room.detail.composer

private object BlockquotePlainFormatter : (CharSequence) -> CharSequence {
    override fun invoke(text: CharSequence): CharSequence = "> $text"
}
