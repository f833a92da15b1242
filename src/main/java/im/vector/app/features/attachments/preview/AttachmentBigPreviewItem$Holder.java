package im.vector.app.features.attachments.preview;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

/**
 * Holder of one big preview page. A tap on a video page plays it on the page's surface; the
 * player lives until the page is unbound or the screen pauses it.
 */
public final class AttachmentBigPreviewItem$Holder extends VectorEpoxyHolder {
    public VideoPlaybackListener listener;
    public Uri uri;
    public boolean loop;
    public ZoomableImageView bigImageView;
    public ZoomableTextureView videoView;
    public View playGlyph;
    private MediaPlayer player;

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
            if (player.isPlaying()) {
                suspendPlayback();
            } else {
                player.start();
                playGlyph.setVisibility(View.GONE);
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
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> playGlyph.setVisibility(View.VISIBLE));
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
        if (player != null && player.isPlaying()) {
            player.pause();
            playGlyph.setVisibility(View.VISIBLE);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Shows the picture again in place of the video surface. */
    public void resetToThumbnail() {
        if (videoView == null) return;
        videoView.setVisibility(View.INVISIBLE);
        bigImageView.setVisibility(View.VISIBLE);
    }
}
