/*
 * Gives the video editor screen typed access to its views. inflate inflates activity_video_editor
 * with no parent and resolves each child by ID in a fixed sequence. The root is cast to
 * ConstraintLayout and stored as both rootView and coordinatorLayout. Each lookup writes its ID
 * into a shared local before searching, so when one comes back null the labelled block is left and
 * that ID becomes the resource name in the NullPointerException. An instance is produced only when
 * every lookup in the block succeeds; the constructor then stores the views it is given.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.vector.app.features.attachments.editor.RotationDialView;
import im.vector.app.features.attachments.editor.video.AnimatedFrameView;
import im.vector.app.features.attachments.editor.video.VideoCropOverlayView;
import im.vector.app.features.attachments.editor.video.VideoTimelineStripView;
import im.voyage.app.R;

public final class ActivityVideoEditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the root ConstraintLayout itself, because inflate passes the same object here and to
     * rootView.
     */
    @NonNull
    public final ConstraintLayout coordinatorLayout;

    @NonNull
    public final AnimatedFrameView videoEditorAnimatedFrame;

    @NonNull
    public final AppBarLayout videoEditorAppBar;

    @NonNull
    public final VideoCropOverlayView videoEditorCropOverlay;

    @NonNull
    public final RotationDialView videoEditorDial;

    @NonNull
    public final TextView videoEditorDurationLabel;

    @NonNull
    public final Button videoEditorExportCancel;

    @NonNull
    public final TextView videoEditorExportLabel;

    @NonNull
    public final LinearLayout videoEditorExportOverlay;

    @NonNull
    public final ProgressBar videoEditorExportProgress;

    @NonNull
    public final ImageView videoEditorPlayPause;

    @NonNull
    public final TextView videoEditorPlaybackTime;

    @NonNull
    public final FrameLayout videoEditorRotateLeftButton;

    @NonNull
    public final FrameLayout videoEditorRotateRightButton;

    @NonNull
    public final LinearLayout videoEditorRotateRow;

    @NonNull
    public final FloatingActionButton videoEditorSaveButton;

    @NonNull
    public final SeekBar videoEditorSeekBar;

    @NonNull
    public final TextureView videoEditorTextureView;

    @NonNull
    public final VideoTimelineStripView videoEditorTimeline;

    @NonNull
    public final MaterialToolbar videoEditorToolbar;

    /**
     * The parameters follow the field declaration order and are stored as given, with no null or
     * type checks beyond the declared types. Nothing here confirms that the views come from one
     * tree, so building an instance by hand relies on the caller matching them to
     * activity_video_editor.
     */
    public ActivityVideoEditorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout coordinatorLayout,
            @NonNull AnimatedFrameView videoEditorAnimatedFrame,
            @NonNull AppBarLayout videoEditorAppBar,
            @NonNull VideoCropOverlayView videoEditorCropOverlay,
            @NonNull RotationDialView videoEditorDial,
            @NonNull TextView videoEditorDurationLabel,
            @NonNull Button videoEditorExportCancel,
            @NonNull TextView videoEditorExportLabel,
            @NonNull LinearLayout videoEditorExportOverlay,
            @NonNull ProgressBar videoEditorExportProgress,
            @NonNull ImageView videoEditorPlayPause,
            @NonNull TextView videoEditorPlaybackTime,
            @NonNull FrameLayout videoEditorRotateLeftButton,
            @NonNull FrameLayout videoEditorRotateRightButton,
            @NonNull LinearLayout videoEditorRotateRow,
            @NonNull FloatingActionButton videoEditorSaveButton,
            @NonNull SeekBar videoEditorSeekBar,
            @NonNull TextureView videoEditorTextureView,
            @NonNull VideoTimelineStripView videoEditorTimeline,
            @NonNull MaterialToolbar videoEditorToolbar) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.videoEditorAnimatedFrame = videoEditorAnimatedFrame;
        this.videoEditorAppBar = videoEditorAppBar;
        this.videoEditorCropOverlay = videoEditorCropOverlay;
        this.videoEditorDial = videoEditorDial;
        this.videoEditorDurationLabel = videoEditorDurationLabel;
        this.videoEditorExportCancel = videoEditorExportCancel;
        this.videoEditorExportLabel = videoEditorExportLabel;
        this.videoEditorExportOverlay = videoEditorExportOverlay;
        this.videoEditorExportProgress = videoEditorExportProgress;
        this.videoEditorPlayPause = videoEditorPlayPause;
        this.videoEditorPlaybackTime = videoEditorPlaybackTime;
        this.videoEditorRotateLeftButton = videoEditorRotateLeftButton;
        this.videoEditorRotateRightButton = videoEditorRotateRightButton;
        this.videoEditorRotateRow = videoEditorRotateRow;
        this.videoEditorSaveButton = videoEditorSaveButton;
        this.videoEditorSeekBar = videoEditorSeekBar;
        this.videoEditorTextureView = videoEditorTextureView;
        this.videoEditorTimeline = videoEditorTimeline;
        this.videoEditorToolbar = videoEditorToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given layout params from a
        // container.
        View rootView = inflater.inflate(R.layout.activity_video_editor, null, false);
        // Every required child must be present; otherwise the first missing ID is reported.
        int id;
        missingId: {
            // The cast happens before any ID is checked, so a root of another type throws
            // ClassCastException rather than a missing-view error.
            ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

            // Each block follows the same pattern: set id, search under rootView, stop on null.
            // The order of the blocks decides which ID is reported when several are absent. For
            // example, if both videoEditorDial and videoEditorToolbar are missing, the message
            // names videoEditorDial because it is checked first.
            id = R.id.videoEditorAnimatedFrame;
            // The explicit cast to the custom view class throws ClassCastException, not the
            // missing-ID error, if a view with this ID exists but has a different class.
            AnimatedFrameView videoEditorAnimatedFrame = (AnimatedFrameView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorAnimatedFrame == null) {
                break missingId;
            }

            id = R.id.videoEditorAppBar;
            AppBarLayout videoEditorAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorAppBar == null) {
                break missingId;
            }

            id = R.id.videoEditorCropOverlay;
            VideoCropOverlayView videoEditorCropOverlay = (VideoCropOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorCropOverlay == null) {
                break missingId;
            }

            id = R.id.videoEditorDial;
            RotationDialView videoEditorDial = (RotationDialView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorDial == null) {
                break missingId;
            }

            id = R.id.videoEditorDurationLabel;
            TextView videoEditorDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorDurationLabel == null) {
                break missingId;
            }

            id = R.id.videoEditorExportCancel;
            Button videoEditorExportCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorExportCancel == null) {
                break missingId;
            }

            id = R.id.videoEditorExportLabel;
            TextView videoEditorExportLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorExportLabel == null) {
                break missingId;
            }

            id = R.id.videoEditorExportOverlay;
            LinearLayout videoEditorExportOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorExportOverlay == null) {
                break missingId;
            }

            id = R.id.videoEditorExportProgress;
            ProgressBar videoEditorExportProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorExportProgress == null) {
                break missingId;
            }

            id = R.id.videoEditorPlayPause;
            ImageView videoEditorPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorPlayPause == null) {
                break missingId;
            }

            // The playback controls row must be present for inflate to return; a null here reports
            // videoEditorPlaybackControls and skips every later lookup.
            id = R.id.videoEditorPlaybackControls;
            LinearLayout videoEditorPlaybackControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorPlaybackControls == null) {
                break missingId;
            }

            id = R.id.videoEditorPlaybackTime;
            TextView videoEditorPlaybackTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorPlaybackTime == null) {
                break missingId;
            }

            id = R.id.videoEditorRotateLeftButton;
            FrameLayout videoEditorRotateLeftButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorRotateLeftButton == null) {
                break missingId;
            }

            id = R.id.videoEditorRotateRightButton;
            FrameLayout videoEditorRotateRightButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorRotateRightButton == null) {
                break missingId;
            }

            id = R.id.videoEditorRotateRow;
            LinearLayout videoEditorRotateRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorRotateRow == null) {
                break missingId;
            }

            id = R.id.videoEditorSaveButton;
            FloatingActionButton videoEditorSaveButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorSaveButton == null) {
                break missingId;
            }

            id = R.id.videoEditorSeekBar;
            SeekBar videoEditorSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorSeekBar == null) {
                break missingId;
            }

            // An absent surface container stops inflation here, before the texture view and the
            // views after it are searched.
            id = R.id.videoEditorSurfaceContainer;
            FrameLayout videoEditorSurfaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorSurfaceContainer == null) {
                break missingId;
            }

            id = R.id.videoEditorTextureView;
            // A TextureView is required under this ID; a view of another class triggers
            // ClassCastException at this cast.
            TextureView videoEditorTextureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorTextureView == null) {
                break missingId;
            }

            id = R.id.videoEditorTimeline;
            VideoTimelineStripView videoEditorTimeline = (VideoTimelineStripView) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorTimeline == null) {
                break missingId;
            }

            id = R.id.videoEditorToolbar;
            // This is the last check, so the NullPointerException path below can only be reached
            // if one of the preceding lookups returned null.
            MaterialToolbar videoEditorToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (videoEditorToolbar == null) {
                break missingId;
            }

            // rootView and coordinatorLayout receive the same root. The other arguments follow the
            // constructor's parameter order, which matches the field order, so adding a view means
            // changing the field, the constructor and this call together.
            return new ActivityVideoEditorBinding((ConstraintLayout) rootView, coordinatorLayout,
                    videoEditorAnimatedFrame, videoEditorAppBar, videoEditorCropOverlay, videoEditorDial,
                    videoEditorDurationLabel, videoEditorExportCancel, videoEditorExportLabel,
                    videoEditorExportOverlay, videoEditorExportProgress, videoEditorPlayPause,
                    videoEditorPlaybackTime, videoEditorRotateLeftButton,
                    videoEditorRotateRightButton, videoEditorRotateRow, videoEditorSaveButton,
                    videoEditorSeekBar, videoEditorTextureView, videoEditorTimeline,
                    videoEditorToolbar);
        }
        // Reached only through a break; id still holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The message has the form "Missing required view with ID: " followed by the
        // package:id/entry name, for example one ending in id/videoEditorSeekBar when the seek bar
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
