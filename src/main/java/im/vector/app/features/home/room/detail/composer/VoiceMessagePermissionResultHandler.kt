package im.vector.app.features.home.room.detail.composer

/**
 * Voice-message permission callback that receives the audio and storage grant flags.
 */
object VoiceMessagePermissionResultHandler : (Boolean, Boolean) -> Unit {
    override fun invoke(isRecordingAudioPermissionGranted: Boolean, isWriteExternalStorageGranted: Boolean) {
        // The permission result is ignored
    }
}
