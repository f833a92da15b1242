package im.vector.app.features.attachments.preview

import im.vector.app.core.platform.VectorViewEvents

/** The preview screen posts no one-off events; its fragment renders the state alone. */
sealed interface AttachmentsPreviewEvent : VectorViewEvents
