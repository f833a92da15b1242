/*
 * Lets the user crop, rotate, censor and draw on an image, then writes the result and returns its
 * uri, size, MIME type and edits to the caller. onCreate reads the source and options from the
 * intent, wires the buttons and the ImageEditorView callbacks, and starts AnimatedImageLoad, whose
 * coroutine decodes a downscaled preview and hands it to the view. Each finished edit becomes a
 * snapshot in an EditorHistory that undo and redo walk, and the history is cached per source once
 * an export succeeds. save takes exportStill for still images or the continuation-driven
 * exportAnimated path for animated ones, then resets the UI and either finishes with the result or
 * stays open.
 */
package im.vector.app.features.attachments.editor.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import im.vector.app.databinding.ActivityImageEditorBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.attachments.editor.EditorHistory
import im.vector.app.features.attachments.editor.EditorHistoryCache
import im.vector.lib.animatedimage.AnimatedImageFormat
import im.voyage.app.R
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Edits an image attachment before it is sent.
 */
class ImageEditorActivity : Hilt_MainActivity(1) {

    override fun getBinding() = ActivityImageEditorBinding.inflate(layoutInflater)

    /**
     * Read through views on each access, so it is usable only once the binding exists, from
     * onCreate on.
     */
    private val editor get() = (views as ActivityImageEditorBinding).imageEditorView

    /**
     * Null before onCreate; loadImage, startHistory and keepHistory return early while it is null.
     */
    var sourceUri: Uri? = null
    private var displayName: String? = null
    /**
     * Null when the caller gave no positive size; exportStill then keeps the decoded size.
     */
    private var targetWidth: Int? = null
    private var targetHeight: Int? = null
    /**
     * Default edits until onCreate reads EXTRA_EDITS; startHistory looks up a cached history with
     * it, and exportAnimatedImage uses it when given null edits.
     */
    var initialEdits = ImageEditorEdits()
    /** Set when the source is an animated image; its frames are exported one by one. */
    var animatedFormat: AnimatedImageFormat? = null
    /**
     * Goes true only after the preview is shown and the history started, so undo and redo stay
     * disabled while loading.
     */
    var imageLoaded = false
    var saving = false
    var exportJob: Job? = null
    var animatedTarget: AnimatedImageLoad? = null
    lateinit var exportOverlay: View
    lateinit var colorBar: ColorBar
    /** The last custom size picked, offered again the next time. */
    var lastCustomAspectRatio: Pair<Int, Int>? = null
    /**
     * Placeholder until startHistory puts in a cached or fresh history for the loaded image.
     */
    private var history = EditorHistory(MAX_HISTORY)

    /** Loads the preview in the background; [onStop] gives up on it. */
    inner class AnimatedImageLoad {
        // Launched at construction in lifecycleScope, so it is also cancelled when the activity is
        // destroyed.
        private val job = lifecycleScope.launch { loadImage() }
        fun onStop() = job.cancel()
    }

    /** The colour swatches of the censor and draw tools. */
    inner class ColorBar(private val row: LinearLayout) {
        var selected = Color.BLACK

        /**
         * Rebuilds every swatch on each call so the ring follows selected. Example at density
         * 2.75: each swatch is 88 px, its ring 11 px wide and the gap after it 22 px.
         */
        fun render() {
            row.removeAllViews()
            val size = (32 * resources.displayMetrics.density).roundToInt()
            COLORS.forEach { color ->
                row.addView(View(this@ImageEditorActivity).apply {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(color)
                        if (color == selected) setStroke(size / 8, Color.WHITE)
                    }
                    setOnClickListener { pick(color) }
                }, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 })
            }
        }

        private fun pick(color: Int) {
            selected = color
            // Only under CENSOR does the pick go to censorColor; under any other tool it sets
            // brushColor.
            if (editor.tool == ImageEditorView.Tool.CENSOR) editor.censorColor = color else editor.brushColor = color
            render()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = views as ActivityImageEditorBinding
        // With no source the activity finishes at once and skips the rest of the setup, so no
        // listener or loader starts.
        sourceUri = intent.getStringExtra("EXTRA_SOURCE_URI")?.let(Uri::parse) ?: run { finish(); return }
        displayName = intent.getStringExtra("EXTRA_DISPLAY_NAME")
        initialEdits = IntentCompat.getParcelableExtra(intent, "EXTRA_EDITS", ImageEditorEdits::class.java) ?: ImageEditorEdits()
        // A zero, negative or absent size leaves the target null.
        targetWidth = intent.getIntExtra("EXTRA_TARGET_WIDTH", 0).takeIf { it > 0 }
        targetHeight = intent.getIntExtra("EXTRA_TARGET_HEIGHT", 0).takeIf { it > 0 }
        setSupportActionBar(views.imageEditorToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The overlay covers the whole root and stays hidden until an export shows it.
        exportOverlay = layoutInflater.inflate(R.layout.view_editor_export_overlay, views.rootView, false)
        views.rootView.addView(exportOverlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        exportOverlay.visibility = View.GONE
        (exportOverlay.findViewById<View>(R.id.videoEditorExportCancel) as View).setOnClickListener(ImageEditorActivityClickListener(this, 8))

        views.imageEditorSaveButton.setOnClickListener(ImageEditorActivityClickListener(this, 0))
        views.imageEditorAspectButton.setOnClickListener(ImageEditorActivityClickListener(this, 1))
        views.imageEditorCensorButton.setOnClickListener(ImageEditorActivityClickListener(this, 2))
        views.imageEditorDrawButton.setOnClickListener(ImageEditorActivityClickListener(this, 3))
        views.imageEditorRotateButton.setOnClickListener(ImageEditorActivityClickListener(this, 4))
        views.imageEditorRotateLeftButton.setOnClickListener(ImageEditorActivityClickListener(this, 5))
        views.imageEditorRotateRightButton.setOnClickListener(ImageEditorActivityClickListener(this, 6))
        views.imageEditorSnapButton.setOnClickListener(ImageEditorActivityClickListener(this, 7))

        colorBar = ColorBar(views.imageEditorColorRow)
        editor.onToolChanged = ImageEditorActivityToolChangedListener(this)
        editor.onRotationChanged = ImageEditorActivityRotationChangedListener(this)
        // commitHistory runs first, recording the finished edit before
        // ImageEditorActivityEditFinishedAction is invoked.
        editor.onEditFinished = {
            commitHistory()
            ImageEditorActivityEditFinishedAction(this).invoke()
        }
        editor.onCensorSelected = ImageEditorActivityCensorSelectedListener(this)
        // The second argument is false while the dial is being dragged and true once it is let go.
        views.imageEditorDial.onValueChanged = { degrees, dragging -> editor.setRotationAngle(degrees, !dragging) }
        // The width is progress / 1000 with progress raised to at least 1, so the bar spans 0.001
        // to 0.05; progress 20 gives 0.02.
        views.imageEditorBrushSize.max = 50
        views.imageEditorBrushSize.progress = (editor.brushWidth * 1000).roundToInt()
        views.imageEditorBrushSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                editor.brushWidth = progress.coerceAtLeast(1) / 1000f
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        // Snapping starts from the stored preference, off when it is unset.
        applySnapToCenter(vectorPreferences.defaultPrefs.getBoolean("SETTINGS_IMAGE_EDITOR_SNAP_TO_CENTER_KEY", false))
        // Must follow the creation of colorBar, which applyTool renders.
        applyTool(editor.tool)
        // Kept so the load can be cancelled through onStop.
        animatedTarget = AnimatedImageLoad()
    }

    private suspend fun loadImage() {
        val uri = sourceUri ?: return
        // All three decodes run on the IO dispatcher; any failure, a missing stream or a failed
        // decode included, is logged and becomes null.
        val loaded = withContext(Dispatchers.IO) {
            runCatching {
                // A fresh stream is opened for each pass because a decode consumes it: one for the
                // animated format, one for the bounds, one for the pixels.
                animatedFormat = contentResolver.openInputStream(uri)?.use { AnimatedImageFormat.detect(it) }
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                // Doubles until the longest side fits PREVIEW_MAX_PX: a 5000 px side gives 5000 >
                // 2048 so 2, 2500 > 2048 so 4, then 1250 stops at sample 4.
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > PREVIEW_MAX_PX) sample *= 2
                val bitmap = contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                } ?: error("Cannot decode $uri")
                // The preview goes with the source's full width and height from the bounds pass,
                // not the sampled ones.
                Triple(bitmap, bounds.outWidth, bounds.outHeight)
            }.onFailure { Timber.w(it, "ImageEditor: cannot load $uri") }.getOrNull()
        }
        // A failed load tells the user and closes the editor.
        if (loaded == null) {
            Toast.makeText(this, getString(R.string.image_editor_load_failed), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        editor.setImage(loaded.first, loaded.second, loaded.third, initialEdits)
        // Must follow setImage so that a fresh history's first snapshot holds the loaded image and
        // edits.
        startHistory()
        imageLoaded = true
        // Refreshes undo and redo now that imageLoaded is true.
        invalidateOptionsMenu()
        // Sharper parts of large sources are decoded as the view needs them.
        editor.detailDecoder = withContext(Dispatchers.IO) { loadBitmapDecoder(loaded.first) }
    }

    /** Reopens the undo history kept for this source and these edits, or starts one. */
    private fun startHistory() {
        val uri = sourceUri ?: return
        // A history cached under the uri string and initialEdits is reused; otherwise the new one
        // holds a single snapshot of the just-loaded state, with terminalBits 0 marking it as the
        // shown entry.
        history = EditorHistoryCache.INSTANCE.find(uri.toString(), initialEdits) ?: EditorHistory(MAX_HISTORY).apply {
            children.add(editor.snapshot())
            terminalBits = 0
        }
        (history.children.getOrNull(history.terminalBits) as? Snapshot)?.let { editor.restore(it, false) }
    }

    /** Records the editor's state after the shown one, dropping the states undone before. */
    private fun commitHistory() {
        val snapshot = editor.snapshot()
        // A finished edit that leaves the edits and every censor's aspect ratio and colour as in
        // the shown entry adds nothing.
        if ((history.children.getOrNull(history.terminalBits) as? Snapshot)?.let { it.edits == snapshot.edits && it.censorRatios.map { c -> c.aspectRatio to c.color } == snapshot.censorRatios.map { c -> c.aspectRatio to c.color } } == true) return
        // Drops the entries after the shown one, the undone ones. Example: children [A, B, C] with
        // terminalBits 0 and a new D become [A, D] with terminalBits 1.
        while (history.children.size > history.terminalBits + 1) history.children.removeAt(history.children.lastIndex)
        history.children.add(snapshot)
        // The oldest entries go first once the list is longer than history.symbol.
        while (history.children.size > history.symbol) history.children.removeAt(0)
        history.terminalBits = history.children.lastIndex
        invalidateOptionsMenu()
    }

    /**
     * An index off either end, or an entry that is not a Snapshot, leaves both the history and the
     * view as they were.
     */
    private fun moveInHistory(step: Int) {
        val index = history.terminalBits + step
        val snapshot = history.children.getOrNull(index) as? Snapshot ?: return
        history.terminalBits = index
        editor.restore(snapshot)
        invalidateOptionsMenu()
    }

    /** Keeps the undo history for the next time this source is opened with [edits]. */
    fun keepHistory(edits: ImageEditorEdits) {
        // Stored under the same uri string and edits that startHistory looks up later.
        val uri = sourceUri ?: return
        EditorHistoryCache.INSTANCE.put(uri.toString(), edits, history)
    }

    fun toggleTool(tool: ImageEditorView.Tool) {
        // Picking the active tool again goes back to CROP.
        editor.tool = if (editor.tool == tool) ImageEditorView.Tool.CROP else tool
    }

    /** Shows the controls of [tool]. */
    fun applyTool(tool: ImageEditorView.Tool) {
        val views = views as ActivityImageEditorBinding
        // Rotate controls show only under ROTATE, swatches under CENSOR and DRAW, the brush bar
        // only under DRAW, and the aspect button under CROP or while a censor is selected.
        views.imageEditorRotateRow.visibility = if (tool == ImageEditorView.Tool.ROTATE) View.VISIBLE else View.GONE
        views.imageEditorDial.visibility = views.imageEditorRotateRow.visibility
        views.imageEditorColorScroll.visibility = if (tool == ImageEditorView.Tool.CENSOR || tool == ImageEditorView.Tool.DRAW) View.VISIBLE else View.GONE
        views.imageEditorColorRow.visibility = views.imageEditorColorScroll.visibility
        views.imageEditorBrushSize.visibility = if (tool == ImageEditorView.Tool.DRAW) View.VISIBLE else View.GONE
        views.imageEditorAspectButton.visibility = if (tool == ImageEditorView.Tool.CROP || editor.isCensorSelected) View.VISIBLE else View.GONE
        // The swatches mark the brush colour under DRAW and the censor colour under every other
        // tool.
        colorBar.selected = if (tool == ImageEditorView.Tool.DRAW) editor.brushColor else editor.censorColor
        colorBar.render()
        views.imageEditorDial.setValue(editor.rotationAngle)
    }

    fun applySnapToCenter(snap: Boolean) {
        // The button is dimmed to half alpha while snapping is off.
        editor.snapToCenter = snap
        (views as ActivityImageEditorBinding).imageEditorSnapButton.alpha = if (snap) 1f else 0.5f
    }

    fun setExportProgress(percent: Int) {
        (exportOverlay.findViewById<View>(R.id.videoEditorExportProgress) as ProgressBar).progress = percent
    }

    /** Exports [edits] and hands the new file back; a failure keeps the editor open. */
    suspend fun save(edits: ImageEditorEdits) {
        // runCatching also catches the CancellationException of a cancelled export, which is why
        // it is checked apart below.
        val result = runCatching {
            if (animatedFormat != null) {
                // The animated path hands this coroutine's continuation to exportAnimatedImage and
                // casts what comes back.
                suspendCoroutineUninterceptedOrReturn<Any?> { exportAnimatedImage(this, edits, it) } as ImageEditorActivityOutput
            } else {
                exportStill(edits)
            }
        }
        // The UI is reset on every outcome before the result is looked at, so a failed or
        // cancelled export leaves the editor usable.
        saving = false
        exportOverlay.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (views as ActivityImageEditorBinding).imageEditorSaveButton.isEnabled = true
        invalidateOptionsMenu()
        val error = result.exceptionOrNull()
        // A cancelled export closes nothing and shows no message.
        if (error is CancellationException) return
        if (error != null) {
            Timber.w(error, "ImageEditor: export failed")
            Toast.makeText(this, getString(R.string.image_editor_export_failed), Toast.LENGTH_LONG).show()
            return
        }
        val output = result.getOrThrow()
        // The history is kept only on success, under the edits that were exported.
        keepHistory(edits)
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("EXTRA_RESULT_URI", output.uri.toString())
            putExtra("EXTRA_RESULT_WIDTH", output.width)
            putExtra("EXTRA_RESULT_HEIGHT", output.height)
            putExtra("EXTRA_RESULT_SIZE", output.size)
            putExtra("EXTRA_RESULT_MIME_TYPE", output.mimeType)
            // These are the edits passed in, so the caller can reopen the editor at this state
            // through newIntent.
            putExtra("EXTRA_RESULT_EDITS", output.edits)
        })
        finish()
    }

    /** Decodes the whole source, at most the target size when one is set, and applies the edits. */
    private suspend fun exportStill(edits: ImageEditorEdits): ImageEditorActivityOutput = withContext(Dispatchers.IO) {
        val uri = sourceUri ?: throw UninitializedPropertyAccessException("sourceUri")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        val limit = maxOf(targetWidth ?: 0, targetHeight ?: 0).takeIf { it > 0 }
        // Takes the largest power-of-two sample that still leaves the longest side at least the
        // limit, and stays 1 with no target. Example: a 3000 x 2000 source and a 1000 target give
        // 3000/2 = 1500 ≥ 1000 so 2, then 3000/4 = 750 stops, decoding 1500 x 1000.
        if (limit != null) while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= limit) sample *= 2
        val decoded = contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: error("Cannot decode $uri")
        // Scales the rest of the way only when still over the limit: the 1500 x 1000 example
        // scales by 1000/1500 to 1000 x 667, and no side drops below 1 px.
        val source = if (limit != null && maxOf(decoded.width, decoded.height) > limit) {
            val scale = limit.toFloat() / maxOf(decoded.width, decoded.height)
            Bitmap.createScaledBitmap(
                    decoded,
                    (decoded.width * scale).roundToInt().coerceAtLeast(1),
                    (decoded.height * scale).roundToInt().coerceAtLeast(1),
                    true,
            ).also { if (it !== decoded) decoded.recycle() }
        } else {
            decoded
        }
        ImageEditorActivityProgressListener(this@ImageEditorActivity).onProgress(50)
        // toList hands the export its own copy of the view's strokes.
        val result = ImageEditorExporter.exportBitmap(this@ImageEditorActivity, source, edits, displayName, isAnimated = false, strokes = editor.strokes.toList())
        source.recycle()
        ImageEditorActivityProgressListener(this@ImageEditorActivity).onProgress(100)
        ImageEditorActivityOutput(result.uri, result.width, result.height, result.size, result.mimeType, edits)
    }

    /**
     * An animated source is kept whole, every frame and its timing: it is copied byte for byte into
     * the edited folder, and the edits travel with it.
     */
    private suspend fun exportAnimated(edits: ImageEditorEdits): ImageEditorActivityOutput = withContext(Dispatchers.IO) {
        val format = animatedFormat ?: error("Not an animated image")
        // Each export gets its own random folder under filesDir/media/edited, so two exports with
        // one name do not collide.
        val dir = File(File(File(filesDir, "media"), "edited"), UUID.randomUUID().toString()).apply { mkdirs() }
        // Named after the last path segment of the display name, or "image" when that is missing
        // or blank.
        val file = File(dir, displayName?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "image")
        try {
            val size = exportAnimatedImageCopy(file)
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Reads only the header of the copy, for its width and height.
            BitmapFactory.decodeFile(file.path, bounds)
            ImageEditorActivityProgressListener(this@ImageEditorActivity).onProgress(100)
            ImageEditorActivityOutput(
                    FileProvider.getUriForFile(this@ImageEditorActivity, "$packageName.multipicker.fileprovider", file),
                    bounds.outWidth, bounds.outHeight, size, ANIMATED_MIME_TYPES.getValue(format), edits,
            )
        } catch (t: Throwable) {
            // A failed copy removes its folder before the error is rethrown.
            dir.deleteRecursively()
            throw t
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.image_editor, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Undo needs an entry before the shown one and redo one after it; both stay off until the
        // image is loaded and while saving.
        menu.findItem(R.id.image_editor_undo)?.isEnabled = imageLoaded && !saving && history.terminalBits > 0
        menu.findItem(R.id.image_editor_redo)?.isEnabled = imageLoaded && !saving && history.terminalBits < history.children.lastIndex
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the editor without setting a result.
            android.R.id.home -> finish()
            R.id.image_editor_undo -> moveInHistory(-1)
            R.id.image_editor_redo -> moveInHistory(1)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        /**
         * Passed to each fresh EditorHistory.
         */
        private const val MAX_HISTORY = 50
        /** Longest side of the preview bitmap; the detail decoder shows finer parts. */
        private const val PREVIEW_MAX_PX = 2048
        private val ANIMATED_MIME_TYPES = mapOf(
                AnimatedImageFormat.GIF to "image/gif",
                AnimatedImageFormat.APNG to "image/apng",
                AnimatedImageFormat.WEBP to "image/webp",
                AnimatedImageFormat.JXL to "image/jxl",
        )
        /**
         * The order in which render adds the swatches.
         */
        private val COLORS = listOf(Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA)

        /**
         * [exportAnimated] written out against its continuation: a fresh call starts it with
         * [edits]; a resumed one ([ImageEditorActivityExportAnimatedImageContinuation] with the sign bit of its
         * label set) returns the result it got.
         */
        @JvmStatic
        fun exportAnimatedImage(activity: ImageEditorActivity, edits: ImageEditorEdits?, continuation: Continuation<Any?>): Any? {
            // A frame is reused only when it is of this class and carries the sign bit, which is
            // cleared before use; any other continuation is wrapped in a new frame.
            val frame = if (continuation is ImageEditorActivityExportAnimatedImageContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.also { it.label -= Int.MIN_VALUE }
            } else {
                ImageEditorActivityExportAnimatedImageContinuation(activity, continuation)
            }
            // Label 0 is a fresh call: edits is kept in the frame, the label moves to 1 and
            // exportAnimated starts directly on this frame, with initialEdits standing in for null
            // edits. Whatever comes back, the suspension marker or the output, goes to the caller.
            if (frame.label == 0) {
                frame.spilled0 = edits
                frame.label = 1
                val export: suspend () -> Any? = { activity.exportAnimated(edits ?: activity.initialEdits) }
                val result = export.startCoroutineUninterceptedOrReturn(frame)
                if (result === COROUTINE_SUSPENDED) return result
                return result
            }
            // Any later label takes the Result stored in the frame and rethrows its failure.
            @Suppress("UNCHECKED_CAST")
            return (frame.result as Result<Any?>).getOrThrow()
        }

        /**
         * Opens the editor on the image at [uri]; [edits] reopens it where an earlier edit left it, and a
         * target size scales the export.
         */
        fun newIntent(
                context: Context,
                uri: Uri,
                displayName: String?,
                mimeType: String?,
                edits: ImageEditorEdits?,
                targetWidth: Int?,
                targetHeight: Int?,
        ): Intent = Intent(context, ImageEditorActivity::class.java).apply {
            // The uri travels as a string and onCreate parses it back.
            putExtra("EXTRA_SOURCE_URI", uri.toString())
            putExtra("EXTRA_DISPLAY_NAME", displayName)
            putExtra("EXTRA_MIME_TYPE", mimeType)
            putExtra("EXTRA_EDITS", edits)
            // Null sizes are left out, so onCreate reads 0 and keeps the target null.
            targetWidth?.let { putExtra("EXTRA_TARGET_WIDTH", it) }
            targetHeight?.let { putExtra("EXTRA_TARGET_HEIGHT", it) }
        }
    }
}
