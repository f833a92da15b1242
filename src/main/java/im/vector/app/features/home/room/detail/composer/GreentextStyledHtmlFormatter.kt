package im.vector.app.features.home.room.detail.composer

private class GreentextStyledHtmlFormatter(
    private val viewModel: MessageComposerViewModel,
) : (CharSequence) -> CharSequence {
    /**
     * "&gt;" is the HTML entity for ">", and it is placed before the text with its mentions
     * converted.
     */
    override fun invoke(text: CharSequence): CharSequence =
        "&gt;" + viewModel.mentionsToHtml(text)
}
