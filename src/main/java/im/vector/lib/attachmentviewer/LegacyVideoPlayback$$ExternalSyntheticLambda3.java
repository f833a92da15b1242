package im.vector.lib.attachmentviewer;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.multidex.ZipUtil;
import androidx.room.RoomOpenHelper$ValidationResult;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;

import io.noties.markwon.RegistryImpl;

import timber.log.Timber;

public final class LegacyVideoPlayback$$ExternalSyntheticLambda3 implements MediaPlayer.OnErrorListener {
    public final int $r8$classId;
    public final Object f$0;

    public LegacyVideoPlayback$$ExternalSyntheticLambda3(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.$r8$classId) {
            case 0:
                RegistryImpl listener = (RegistryImpl) this.f$0;
                ZipUtil.checkNotNullParameter(listener, "$listener");
                // The log carries the raw what and extra codes; the listener gets no details.
                Log.w(RoomOpenHelper$ValidationResult.class.getName(), "Video error what=" + what + " extra=" + extra);
                listener.onError();
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.f$0;
                Timber.Forest.w(MapInfo$$ExternalSyntheticOutline0.m(what, extra, "Attachment preview video error what=", " extra="));
                // Any error drops the player and returns the holder to its thumbnail. There is no
                // retry.
                holder.releasePlayer();
                holder.resetToThumbnail();
                break;
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
