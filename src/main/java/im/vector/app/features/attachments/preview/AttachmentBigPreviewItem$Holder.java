package im.vector.app.features.attachments.preview;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.View;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.lib.attachmentviewer.LegacyVideoPlayback$$ExternalSyntheticLambda0;
import im.vector.lib.attachmentviewer.LegacyVideoPlayback$$ExternalSyntheticLambda1;
import im.vector.lib.attachmentviewer.LegacyVideoPlayback$$ExternalSyntheticLambda2;
import im.vector.lib.attachmentviewer.LegacyVideoPlayback$$ExternalSyntheticLambda3;
import im.voyage.app.R;

import org.maplibre.android.maps.MapView$$ExternalSyntheticLambda0;

/**
 * Holder of one big preview page. A tap on a video page plays it on the page's surface; the
 * player lives until the page is unbound or the screen pauses it. The player's listeners are
 * LegacyVideoPlayback's merged lambdas (their id 1 forms).
 */
public final class AttachmentBigPreviewItem$Holder extends VectorEpoxyHolder {
    public VideoPlaybackListener listener;
    public Uri uri;
    public boolean loop;
    public ZoomableImageView bigImageView;
    public ZoomableTextureView videoView;
    public View playGlyph;
    private MediaPlayer player;
    /** The video's size, as the player last reported it. */
    public int videoWidth;
    public int videoHeight;
    public boolean isPrepared;
    /** Where the video's last frame starts (ms), -1 until it is probed. */
    public volatile int endFrameMs = -1;
    /** Where a paused video was left (ms) and whether it played, for the next prepare. */
    public int resumePositionMs;
    public boolean resumeWasPlaying;
    /** Whether the video should play once it can. */
    public boolean wantsPlayback;
    /** Reports the progress while the video plays. */
    public final MapView$$ExternalSyntheticLambda0 ticker = new MapView$$ExternalSyntheticLambda0(this, 0);

    @Override
    public void bindView(View itemView) {
        super.bindView(itemView);
        bigImageView = itemView.findViewById(R.id.attachmentBigImageView);
        videoView = itemView.findViewById(R.id.attachmentBigVideoView);
        playGlyph = itemView.findViewById(R.id.attachmentBigPlayGlyph);
    }

    public ZoomableImageView getBigImageView() {
        return bigImageView;
    }

    public ZoomableTextureView getVideoView() {
        return videoView;
    }

    /** Starts the video, or pauses and resumes it once it plays. */
    public void togglePlayback() {
        if (player != null) {
            if (!isPrepared) return;
            if (player.isPlaying()) {
                suspendPlayback();
            } else {
                wantsPlayback = true;
                player.start();
                videoView.removeCallbacks(ticker);
                videoView.post(ticker);
                reportProgress();
            }
            return;
        }
        SurfaceTexture texture = videoView.getSurfaceTexture();
        if (texture == null || uri == null) return;
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoView.getContext(), uri);
            mediaPlayer.setSurface(new Surface(texture));
            mediaPlayer.setLooping(loop);
            mediaPlayer.setOnVideoSizeChangedListener(new LegacyVideoPlayback$$ExternalSyntheticLambda0(this, 1));
            mediaPlayer.setOnPreparedListener(new LegacyVideoPlayback$$ExternalSyntheticLambda1(this, 1, uri));
            mediaPlayer.setOnCompletionListener(new LegacyVideoPlayback$$ExternalSyntheticLambda2(this, 1));
            mediaPlayer.setOnErrorListener(new LegacyVideoPlayback$$ExternalSyntheticLambda3(this, 1));
            wantsPlayback = true;
            isPrepared = false;
            mediaPlayer.prepareAsync();
            player = mediaPlayer;
        } catch (Exception e) {
            releasePlayer();
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        bigImageView.setVisibility(View.INVISIBLE);
        playGlyph.setVisibility(View.GONE);
        if (listener != null) listener.onPlaybackStarted(this);
    }

    /** Pauses the video, keeping its place. */
    public void suspendPlayback() {
        if (player != null && isPrepared && player.isPlaying()) {
            resumePositionMs = player.getCurrentPosition();
            resumeWasPlaying = false;
            wantsPlayback = false;
            player.pause();
            videoView.removeCallbacks(ticker);
            reportProgress();
        }
    }

    /** Moves a prepared video to [positionMs]. */
    public void seekTo(int positionMs) {
        if (player != null && isPrepared) {
            seekToPrecise(player, positionMs);
            reportProgress();
        }
    }

    /** Seeks to the frame at [positionMs] itself where the system can, else to the one before. */
    public void seekToPrecise(MediaPlayer mediaPlayer, int positionMs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo(positionMs);
        }
    }

    /** Shows the glyph unless the video plays, and tells the screen where the video is. */
    public void reportProgress() {
        boolean playing = player != null && isPrepared && player.isPlaying();
        playGlyph.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (listener != null && player != null && isPrepared) {
            int durationMs = player.getDuration();
            // Past the start of the last frame the video counts as at its end.
            int positionMs = endFrameMs > 0 && player.getCurrentPosition() >= endFrameMs ? durationMs : player.getCurrentPosition();
            listener.onPlaybackProgress(this, positionMs, durationMs);
        }
    }

    public void releasePlayer() {
        if (videoView != null) videoView.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        isPrepared = false;
        wantsPlayback = false;
        resumePositionMs = 0;
        resumeWasPlaying = false;
        endFrameMs = -1;
    }

    /** Whether a video plays now. */
    public boolean isPlaying() {
        return player != null && isPrepared && player.isPlaying();
    }

    /** Shows the picture again in place of the video surface. */
    public void resetToThumbnail() {
        if (videoView == null) return;
        videoView.setVisibility(View.INVISIBLE);
        bigImageView.setVisibility(View.VISIBLE);
    }
}
