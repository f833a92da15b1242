package im.vector.lib.attachmentviewer;

import android.media.MediaPlayer;

import androidx.multidex.ZipUtil;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;

import io.noties.markwon.RegistryImpl;

public final class LegacyVideoPlayback$$ExternalSyntheticLambda2 implements MediaPlayer.OnCompletionListener {
    public final int $r8$classId;
    public final Object f$0;

    public LegacyVideoPlayback$$ExternalSyntheticLambda2(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.$r8$classId) {
            case 0:
                RegistryImpl listener = (RegistryImpl) this.f$0;
                ZipUtil.checkNotNullParameter(listener, "$listener");
                // Id 0 only forwards completion.
                listener.onCompletion();
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.f$0;
                ZipUtil.checkNotNullParameter(holder, "this$0");
                // Clearing the play intent and resume state, then seeking to 0, makes the next
                // prepare start from the beginning. Playback then stays stopped until it is wanted
                // again.
                holder.wantsPlayback = false;
                holder.resumePositionMs = 0;
                holder.resumeWasPlaying = false;
                mediaPlayer.seekTo(0);
                holder.reportProgress();
                break;
        }
    }
}
