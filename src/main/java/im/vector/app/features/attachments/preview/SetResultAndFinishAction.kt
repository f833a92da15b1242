package im.vector.app.features.attachments.preview

/** The name the send button's action knows [SetResultAndFinishLambda] by. */
internal typealias SetResultAndFinishAction = SetResultAndFinishLambda
