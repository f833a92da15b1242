/*
 * Marks plain text as greentext with ">" and no space, so "hi" becomes ">hi".
 */
package im.vector.app.features.home.room.detail.composer

private object GreentextPlainFormatter : (CharSequence) -> CharSequence {
    override fun invoke(text: CharSequence): CharSequence = ">$text"
}
