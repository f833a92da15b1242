/*
 * Passes MediaPlayer video size changes on, either to a VideoPlayback.Listener or into an
 * attachment preview holder and its view.
 */
package im.vector.lib.attachmentviewer;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;
import im.vector.app.features.attachments.preview.ZoomableTextureView;

/**
 * MediaPlayer size listener. For id 0, target is a VideoPlayback.Listener; for any other id, it is an
 * AttachmentBigPreviewItem.Holder.
 */
public final class LegacyVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int classId;
    public final Object target;

    public LegacyVideoSizeChangedListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        switch (this.classId) {
            case 0:
                VideoPlayback.Listener listener = (VideoPlayback.Listener) this.target;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // MediaPlayer reports no pixel aspect ratio or rotation, so fixed values of 1.0f
                // and 0 fill those slots. This gives the listener the same shape of call that
                // ExoPlaybackListener makes.
                listener.onVideoSizeChanged(1.0f, videoWidth, videoHeight, 0);
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.target;
                // The size is kept on the holder so that onPrepared can apply it again later, and
                // it is also pushed into the view now.
                holder.videoWidth = videoWidth;
                holder.videoHeight = videoHeight;
                ZoomableTextureView videoView = holder.getVideoView();
                videoView.videoWidth = videoWidth;
                videoView.videoHeight = videoHeight;
                videoView.applyMatrix();
                break;
        }
    }
}
