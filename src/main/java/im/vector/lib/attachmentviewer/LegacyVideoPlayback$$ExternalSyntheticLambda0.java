package im.vector.lib.attachmentviewer;

import android.media.MediaPlayer;

import androidx.multidex.ZipUtil;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;
import im.vector.app.features.attachments.preview.ZoomableTextureView;

import io.noties.markwon.RegistryImpl;

/**
 * MediaPlayer size listener. For id 0, f$0 is a RegistryImpl; for any other id, it is an
 * AttachmentBigPreviewItem.Holder.
 */
public final class LegacyVideoPlayback$$ExternalSyntheticLambda0 implements MediaPlayer.OnVideoSizeChangedListener {
    public final int $r8$classId;
    public final Object f$0;

    public LegacyVideoPlayback$$ExternalSyntheticLambda0(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        switch (this.$r8$classId) {
            case 0:
                RegistryImpl listener = (RegistryImpl) this.f$0;
                ZipUtil.checkNotNullParameter(listener, "$listener");
                // MediaPlayer gives no pixel aspect or rotation here, so 1.0 and 0 degrees are
                // passed.
                listener.onVideoSizeChanged(1.0f, videoWidth, videoHeight, 0);
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.f$0;
                // The size is kept on the holder as well as the view, so the prepared listener can
                // apply it again.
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
