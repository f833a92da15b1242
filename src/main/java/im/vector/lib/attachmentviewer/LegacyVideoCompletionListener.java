/*
 * Handles MediaPlayer completion for one of two targets picked by classId. Id 0 calls onCompletion
 * on a VideoPlayback.Listener, and any other id rewinds an AttachmentBigPreviewItem.Holder to its
 * start.
 */
package im.vector.lib.attachmentviewer;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;

public final class LegacyVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int classId;
    public final Object target;

    public LegacyVideoCompletionListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.classId) {
            case 0:
                VideoPlayback.Listener listener = (VideoPlayback.Listener) this.target;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                listener.onCompletion();
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Clears the wish to play and the saved resume state, so the next onPrepared in
                // LegacyVideoPreparedListener neither seeks nor starts. seekTo(0) puts the player
                // back at the start before progress is reported.
                holder.wantsPlayback = false;
                holder.resumePositionMs = 0;
                holder.resumeWasPlaying = false;
                mediaPlayer.seekTo(0);
                holder.reportProgress();
                break;
        }
    }
}
