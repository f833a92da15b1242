/*
 * Handles MediaPlayer errors for one of two targets picked by classId. Id 0 logs what and extra
 * and signals the VideoPlayback.Listener; any other id logs, releases the holder's player and
 * shows the thumbnail again.
 */
package im.vector.lib.attachmentviewer;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;

import timber.log.Timber;

public final class LegacyVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final int classId;
    public final Object target;

    public LegacyVideoErrorListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.classId) {
            case 0:
                VideoPlayback.Listener listener = (VideoPlayback.Listener) this.target;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Log.w(VideoPlayback.class.getName(), "Video error what=" + what + " extra=" + extra);
                listener.onError();
                break;
            default:
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) this.target;
                Timber.Forest.w("Attachment preview video error what=" + what + " extra=" + extra);
                // The player is released first, and then the holder falls back to its thumbnail.
                holder.releasePlayer();
                holder.resetToThumbnail();
                break;
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // OnCompletionListener.
        return true;
    }
}
