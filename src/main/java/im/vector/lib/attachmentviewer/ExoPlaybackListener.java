/*
 * Routes ExoPlayer events to one of two consumers picked by $r8$classId. Id 0 drives a
 * VideoPlayback and its VideoPlayback.Listener, and any other id drives an ExoEditorPreviewPlayer
 * and a LegacyEditorPreviewPlayer. Only playback state, errors, the first rendered frame and video
 * size changes do any work; every other callback returns at once. The ready state is passed on
 * once per owner through a flag on this$0 that this listener sets itself, and the ended state
 * becomes a completion or stop-at-end call. For the editor, a rendered frame clears the in-flight
 * seek time and issues any pending seek.
 */
package im.vector.lib.attachmentviewer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import im.vector.app.features.attachments.editor.video.ExoEditorPreviewPlayer;
import im.vector.app.features.attachments.editor.video.LegacyEditorPreviewPlayer;
import im.vector.app.features.attachments.editor.video.VideoEditorActivity;

import java.util.List;

import timber.log.Timber;

/**
 * Player listener shared by the attachment viewer playback (class id 0) and the video editor
 * preview player (any other class id).
 */
public final class ExoPlaybackListener implements Player.Listener {
    /**
     * Set at construction and never changed. Every callback that does work switches on it,
     * treating 0 as the viewer case and any other value, not just 1, as the editor case. The casts
     * of this$0 and $listener follow from it, so an id that does not match the passed objects
     * throws ClassCastException at the first handled event.
     */
    public final int $r8$classId;
    /**
     * Holds the one-shot ready flag. It is a VideoPlayback for id 0 and an
     * ExoEditorPreviewPlayer for any other id.
     */
    public final Object this$0;
    /**
     * Receives ready, completion, error and size events. It is a VideoPlayback.Listener for id 0 and a
     * LegacyEditorPreviewPlayer for any other id.
     */
    public final Object $listener;

    /**
     * Arguments come in the order owner, id, listener. Nothing is checked here, so a wrong pairing
     * only shows up when an event arrives.
     */
    public ExoPlaybackListener(Object outer, int classId, Object listener) {
        $r8$classId = classId;
        this$0 = outer;
        $listener = listener;
    }

    private final void onAvailableCommandsChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(Player.Commands commands) {}

    private final void onAvailableCommandsChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(Player.Commands commands) {}

    private final void onCues$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(CueGroup group) {}

    private final void onCues$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(CueGroup group) {}

    private final void onIsLoadingChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(boolean isLoading) {}

    private final void onIsLoadingChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(boolean isLoading) {}

    private final void onIsPlayingChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(boolean isPlaying) {}

    private final void onIsPlayingChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(boolean isPlaying) {}

    private final void onMediaItemTransition$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(MediaItem item,
            int reason) {}

    private final void onMediaItemTransition$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(MediaItem item,
            int reason) {}

    private final void onMediaMetadataChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(MediaMetadata metadata) {}

    private final void onMediaMetadataChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(MediaMetadata metadata) {}

    private final void onMetadata$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(Metadata metadata) {}

    private final void onMetadata$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(Metadata metadata) {}

    private final void onPlayWhenReadyChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int reason,
            boolean playWhenReady) {}

    private final void onPlayWhenReadyChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int reason, boolean playWhenReady) {}

    private final void onPlaybackParametersChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(PlaybackParameters parameters) {}

    private final void onPlaybackParametersChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(PlaybackParameters parameters) {}

    private final void onPlaybackSuppressionReasonChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int reason) {}

    private final void onPlaybackSuppressionReasonChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int reason) {}

    private final void onPlayerErrorChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(PlaybackException error) {}

    private final void onPlayerErrorChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(PlaybackException error) {}

    private final void onPlayerStateChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int playbackState,
            boolean playWhenReady) {}

    private final void onPlayerStateChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int playbackState, boolean playWhenReady) {}

    private final void onPositionDiscontinuity$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int reason,
            Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}

    private final void onPositionDiscontinuity$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int reason,
            Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}

    private final void onRenderedFirstFrame$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1() {}

    private final void onRepeatModeChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int repeatMode) {}

    private final void onRepeatModeChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int repeatMode) {}

    private final void onSkipSilenceEnabledChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(boolean skipSilenceEnabled) {}

    private final void onSkipSilenceEnabledChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(boolean skipSilenceEnabled) {}

    private final void onSurfaceSizeChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int width,
            int height) {}

    private final void onSurfaceSizeChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int width, int height) {}

    private final void onTimelineChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(int reason) {}

    private final void onTimelineChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(int reason) {}

    private final void onTracksChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(Tracks tracks) {}

    private final void onTracksChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(Tracks tracks) {}

    private final void onVideoSizeChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(VideoSize size) {}

    private final void onVolumeChanged$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(float volume) {}

    private final void onVolumeChanged$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(float volume) {}

    /**
     * This callback, like every other one that only reads $r8$classId, does nothing for either id.
     */
    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        int classId = $r8$classId;
    }

    @Override
    public final void onCues(CueGroup group) {
        int classId = $r8$classId;
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        int classId = $r8$classId;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        int classId = $r8$classId;
    }

    @Override
    public final void onMediaItemTransition(MediaItem item, int reason) {
        int classId = $r8$classId;
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
        int classId = $r8$classId;
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        int classId = $r8$classId;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        int classId = $r8$classId;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        int classId = $r8$classId;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Player state 3 is Player.STATE_READY and 4 is Player.STATE_ENDED. Idle and buffering
        // fall through both branches and are ignored.
        switch ($r8$classId) {
            case 0:
                {
                    VideoPlayback.Listener impl = (VideoPlayback.Listener) $listener;
                    if (playbackState != 3) {
                        if (playbackState == 4) {
                            // Unlike ready, completion has no once-only guard, so every
                            // STATE_ENDED reaches onCompletion.
                            impl.onCompletion();
                        }
                    } else {
                        // Ready is reported only once.
                        VideoPlayback result = (VideoPlayback) this$0;
                        // The flag is set before onReady is called, and nothing in this listener
                        // clears it. A ready, buffering, ready sequence therefore reports only the
                        // first READY. LegacyVideoPreparedListener writes the same isValid field
                        // for the MediaPlayer path.
                        if (!result.isValid) {
                            result.isValid = true;
                            impl.onReady();
                        }
                    }
                    return;
                }
            default:
                {
                    // For the editor, the listener object is a LegacyEditorPreviewPlayer, and its
                    // player field is what gets cast to VideoEditorActivity when playback ends.
                    LegacyEditorPreviewPlayer player = (LegacyEditorPreviewPlayer) $listener;
                    if (playbackState != 3) {
                        if (playbackState == 4) {
                            // Runs on each STATE_ENDED, with no once-only guard.
                            VideoEditorActivity._access$stopAtEnd((VideoEditorActivity) player.player);
                        }
                    } else {
                        ExoEditorPreviewPlayer player1 = (ExoEditorPreviewPlayer) this$0;
                        // Same one-shot rule as the viewer branch, using reportedReady on the
                        // ExoEditorPreviewPlayer. The onReady call goes to the
                        // LegacyEditorPreviewPlayer, not to the object that holds the flag.
                        if (!player1.reportedReady) {
                            player1.reportedReady = true;
                            player.onReady();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        int classId = $r8$classId;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch ($r8$classId) {
            case 0:
                // checkNotNullParameter throws NullPointerException on a null error. The viewer
                // path passes no details on: onError takes no arguments, so the exception itself
                // is dropped here.
                Intrinsics.checkNotNullParameter(error, "error");
                ((VideoPlayback.Listener) $listener).onError();
                return;
            default:
                {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // The editor path logs the whole exception as a warning before notifying. The
                    // stack trace stays in the log even though only the code name reaches the
                    // player.
                    Timber.Forest.w(error, "VideoEditor: preview failed");
                    LegacyEditorPreviewPlayer player = (LegacyEditorPreviewPlayer) $listener;
                    // getErrorCodeName gives the library's readable name for the error code. The
                    // not-null check guards the hand-off to onError, which takes a String.
                    String errorCodeName = error.getErrorCodeName();
                    Intrinsics.checkNotNullExpressionValue(errorCodeName, "getErrorCodeName(...)");
                    player.onError(errorCodeName);
                    return;
                }
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        int classId = $r8$classId;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        int classId = $r8$classId;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        int classId = $r8$classId;
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch ($r8$classId) {
            case 0:
                // The viewer has nothing to do on a rendered frame.
                break;
            default:
                {
                    // The pending seek, if any, is issued once the previous one has rendered.
                    ExoEditorPreviewPlayer player = (ExoEditorPreviewPlayer) this$0;
                    // seekInFlightAt is zeroed before issueSeek runs, so any value issueSeek sets
                    // for the new seek is not overwritten afterward. A null pendingSeekUs means no
                    // seek is waiting, and only the reset happens.
                    player.seekInFlightAt = 0L;
                    // Read once into a local, so the null check and the longValue call see the
                    // same value.
                    Number pendingSeekUs = player.pendingSeekUs;
                    if (pendingSeekUs != null) {
                        player.issueSeek(pendingSeekUs.longValue());
                    }
                    break;
                }
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        int classId = $r8$classId;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        int classId = $r8$classId;
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        int classId = $r8$classId;
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        int classId = $r8$classId;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        int classId = $r8$classId;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        // The viewer gets the pixel aspect ratio, width, height and unapplied rotation in that
        // order. LegacyVideoSizeChangedListener fills the same four slots with 1.0f, width, height
        // and 0. The editor ignores size changes.
        switch ($r8$classId) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(size, "videoSize");
                    VideoPlayback.Listener impl = (VideoPlayback.Listener) $listener;
                    int width = size.width;
                    int height = size.height;
                    impl.onVideoSizeChanged(size.pixelWidthHeightRatio, width, height, size.unappliedRotationDegrees);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        int classId = $r8$classId;
    }

    private final void onCues$im$vector$app$features$attachments$editor$video$ExoEditorPreviewPlayer$open$2(List list) {}

    private final void onCues$im$vector$lib$attachmentviewer$ExoVideoPlayback$open$1(List list) {}

    /**
     * The older list-based cue callback is ignored for both ids, the same as the CueGroup one.
     */
    @Override
    public final void onCues(List list) {
        int classId = $r8$classId;
    }
}
