package im.vector.app.core.platform

/**
 * Wraps [onClicked] into the suspend action run for each click.
 */
private fun debouncedClicksAction(onClicked: () -> Unit): suspend (Unit) -> Unit = { onClicked() }
