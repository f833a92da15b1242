package im.vector.app.features.home.room.detail.composer

/**
 * Selects the [SendMode] from the composer state
 */
private object SendModeSelector : (MessageComposerViewState) -> SendMode {
    override fun invoke(state: MessageComposerViewState): SendMode {
        // Only sendMode is read; every other state field is ignored.
        return state.sendMode
    }
}
