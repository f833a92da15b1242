/*
 * Runs when a MediaPlayer finishes preparing. For id 0 it marks the VideoPlayback valid and
 * reports ready. For any other id it finishes the attachment preview setup, restoring view size,
 * resume position, playback and progress on the holder.
 */
package im.vector.lib.attachmentviewer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;
import im.vector.app.features.attachments.preview.ZoomableTextureView;
import im.vector.app.features.media.BigPreviewVideoRunnable;

/**
 * Prepared listener. Id 0 takes the playback with its ready flag and a VideoPlayback.Listener; any other id takes the holder
 * and the video Uri.
 */
public final class LegacyVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int classId;
    public final Object f$0;
    public final Object f$1;

    public LegacyVideoPreparedListener(Object first, int classId, Object second) {
        this.classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.classId) {
            case 0:
                VideoPlayback playback = (VideoPlayback) this.f$0;
                VideoPlayback.Listener listener = (VideoPlayback.Listener) this.f$1;
                Intrinsics.checkNotNullParameter(playback, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Unlike the ExoPlayer path, this sets isValid and calls onReady without checking
                // the flag first, so every prepare reports ready.
                playback.isValid = true;
                listener.onReady();
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.f$0;
                Uri uri = (Uri) this.f$1;
                int hasResumePosition = 1;
                holder.isPrepared = true;
                // A negative endFrameMs starts a background thread named video-end-probe running
                // BigPreviewVideoRunnable with the holder, 3 and the Uri. Zero or more skips it.
                if (holder.endFrameMs < 0) {
                    new Thread(new BigPreviewVideoRunnable(holder, 3, uri), "video-end-probe").start();
                }
                ZoomableTextureView videoView = holder.getVideoView();
                int videoWidth = holder.videoWidth;
                int videoHeight = holder.videoHeight;
                // Pushes the size held on the holder, which LegacyVideoSizeChangedListener fills
                // in, into the view and rebuilds its matrix.
                videoView.videoWidth = videoWidth;
                videoView.videoHeight = videoHeight;
                videoView.applyMatrix();
                if (holder.resumePositionMs <= 0) {
                    hasResumePosition = 0;
                }
                if (hasResumePosition != 0) {
                    Intrinsics.checkNotNull(mediaPlayer);
                    holder.seekToPrecise(mediaPlayer, holder.resumePositionMs);
                }
                // Example: with wantsPlayback true, resumePositionMs 4000 and resumeWasPlaying
                // false, it seeks to 4000 and stays paused. With resumePositionMs 0 it starts from
                // the beginning. With wantsPlayback false it never starts.
                if (holder.wantsPlayback && (hasResumePosition == 0 || holder.resumeWasPlaying)) {
                    mediaPlayer.start();
                    View videoView2 = holder.getVideoView();
                    Runnable ticker = holder.ticker;
                    // Removing the ticker before posting it keeps a single ticker queued even if
                    // prepare runs again.
                    videoView2.removeCallbacks(ticker);
                    holder.getVideoView().post(ticker);
                }
                holder.reportProgress();
                break;
        }
    }
}
