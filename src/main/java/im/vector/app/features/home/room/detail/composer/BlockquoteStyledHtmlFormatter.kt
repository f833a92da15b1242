package im.vector.app.features.home.room.detail.composer

private class BlockquoteStyledHtmlFormatter(
    private val viewModel: MessageComposerViewModel,
) : (CharSequence) -> CharSequence {
    /**
     * The quote's HTML form is just the text with mentions converted, and this class adds no quote
     * markup.
     */
    override fun invoke(text: CharSequence): CharSequence =
        viewModel.mentionsToHtml(text)
}
