package im.vector.app.features.attachments.preview;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import com.bumptech.glide.Glide;

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.lib.attachmentviewer.LegacyVideoSizeChangedListener;
import im.vector.lib.attachmentviewer.LegacyVideoPreparedListener;
import im.vector.lib.attachmentviewer.LegacyVideoCompletionListener;
import im.vector.lib.attachmentviewer.LegacyVideoErrorListener;
import im.voyage.app.R;

/**
 * One page of the big preview: the picture, pinch-zoomable, or a video's first frame that a tap
 * plays in place (only on the page shown now), or an audio clip's waveform.
 */
public abstract class AttachmentBigPreviewItem extends VectorEpoxyModel {
    public ContentAttachmentData attachment;
    public boolean activePage;
    public boolean playbackAllowed = true;
    public boolean loopVideos;
    public boolean showInlineArt = true;
    public int waveformHeightPx;
    /** The size the attachment will be sent at, when it is to be scaled. */
    public Size targetSize;
    public VideoPlaybackListener playbackListener;

    public AttachmentBigPreviewItem() {
        super(R.layout.item_attachment_big_preview);
    }

    public final ContentAttachmentData getAttachment() {
        return attachment;
    }

    @Override
    public void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        super.bind(vectorEpoxyHolder);
        AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) vectorEpoxyHolder;
        holder.uri = attachment.getQueryUriAndroid();
        holder.loop = loopVideos;
        boolean isVideo = AttachmentPreviewChecksKt.isVideoEditable(attachment);
        holder.playGlyph.setVisibility(isVideo && playbackAllowed ? View.VISIBLE : View.GONE);
        holder.resetToThumbnail();
        if (showInlineArt || !AttachmentPreviewChecksKt.isAudioPreview(attachment)) {
            Glide.with(holder.bigImageView).load(attachment.getQueryUriAndroid()).into(holder.bigImageView);
        }
        boolean isAudio = AttachmentPreviewChecksKt.isAudioPreview(attachment);
        holder.audioUri = isAudio ? attachment.getQueryUriAndroid() : null;
        holder.waveformView.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        if (isAudio) {
            // The levels the audio editor extracted for this clip, if it did.
            float[] levels = WaveformCache.INSTANCE.getCache().get(holder.audioUri.toString());
            holder.waveformView.setLevels(levels != null ? levels : new float[0]);
        }
        holder.listener = playbackListener;
        holder.getView().setOnClickListener(isVideo && playbackAllowed && activePage ? v -> holder.togglePlayback() : null);
    }

    @Override
    public void unbind(VectorEpoxyHolder vectorEpoxyHolder) {
        AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) vectorEpoxyHolder;
        Glide.with(holder.bigImageView).clear(holder.bigImageView);
        holder.getView().setOnClickListener(null);
        super.unbind(vectorEpoxyHolder);
    }

    /**
     * Holder of one big preview page. A tap on a video page plays it on the page's surface; the
     * player lives until the page is unbound or the screen pauses it. The player's listeners are
     * LegacyVideoPlayback's merged lambdas (their id 1 forms).
     */
    public static final class Holder extends VectorEpoxyHolder {
        private static final long TICK_MS = 250L;
        public VideoPlaybackListener listener;
        public Uri uri;
        public boolean loop;
        public ZoomableImageView bigImageView;
        public ZoomableTextureView videoView;
        public View playGlyph;
        /** The audio clip's waveform, shown on audio pages only. */
        public WaveformScrubView waveformView;
        /** The audio clip of this page, or null on other pages. */
        public Uri audioUri;
        private MediaPlayer player;
        private Surface surface;
        /** The video's size, as the player last reported it. */
        public int videoWidth;
        public int videoHeight;
        public boolean isPrepared;
        /** Where the video's last frame starts (ms), -1 until it is probed. */
        public int endFrameMs = -1;
        /** Where a paused video was left (ms) and whether it played, for the next prepare. */
        public int resumePositionMs;
        public boolean resumeWasPlaying;
        /** Whether the video should play once it can. */
        public boolean wantsPlayback;
        /** Reports the progress and comes back while the video plays. */
        public final Runnable ticker = new Runnable() {
            @Override
            public void run() {
                reportProgress();
                if (isPlaying()) getVideoView().postDelayed(this, TICK_MS);
            }
        };

        @Override
        public void bindView(View itemView) {
            super.bindView(itemView);
            bigImageView = itemView.findViewById(R.id.attachmentBigImageView);
            videoView = itemView.findViewById(R.id.attachmentBigVideoView);
            playGlyph = itemView.findViewById(R.id.attachmentBigPlayGlyph);
            waveformView = itemView.findViewById(R.id.attachmentBigWaveform);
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
                player = mediaPlayer;
                mediaPlayer.setDataSource(videoView.getContext(), uri);
                surface = new Surface(texture);
                mediaPlayer.setSurface(surface);
                mediaPlayer.setLooping(loop);
                mediaPlayer.setOnVideoSizeChangedListener(new LegacyVideoSizeChangedListener(this, 1));
                mediaPlayer.setOnPreparedListener(new LegacyVideoPreparedListener(this, 1, uri));
                mediaPlayer.setOnCompletionListener(new LegacyVideoCompletionListener(this, 1));
                mediaPlayer.setOnErrorListener(new LegacyVideoErrorListener(this, 1));
                wantsPlayback = true;
                isPrepared = false;
                mediaPlayer.prepareAsync();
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
            if (surface != null) {
                surface.release();
                surface = null;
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
}
