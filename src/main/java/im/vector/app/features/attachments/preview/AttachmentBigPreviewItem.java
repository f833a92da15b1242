package im.vector.app.features.attachments.preview;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import com.bumptech.glide.Glide;

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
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
     * player lives until the page is unbound or the screen pauses it.
     */
    public static final class Holder extends VectorEpoxyHolder {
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
}
