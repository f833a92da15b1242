/*
 * Shows attachments full-screen, one page each, in a ViewPager2 filled from the provider that
 * dataSourceFactory builds from the parcelled list in the intent. Videos, images and other
 * attachments each get their own kind of page. A tap on a video page fetches its file off the main
 * thread and plays it. At most one video player is kept in playingVideo: it is paused when its
 * page is left or the activity pauses, and released when another video starts or the activity is
 * destroyed. The toolbar menu shares the shown file or opens a dialog with its details, and the
 * page shown survives recreation through the saved state.
 */
package im.vector.app.features.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.room.detail.RoomDetailPendingActionStore
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.core.glide.GlideApp
import im.vector.lib.attachmentviewer.AnimatedImageViewHolder
import im.vector.lib.attachmentviewer.AttachmentInfo
import im.vector.lib.attachmentviewer.VideoViewHolder
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The full-screen media viewer: pages through the attachments it was given, starting at the chosen
 * one, and shares the one shown.
 */
class VectorAttachmentViewerActivity : Hilt_VectorAttachmentViewerActivity() {

    lateinit var activeSessionHolder: ActiveSessionHolder
    lateinit var dataSourceFactory: AttachmentProviderFactory
    lateinit var imageContentRenderer: ImageContentRenderer
    lateinit var preservedAttachmentResolver: PreservedAttachmentResolver
    lateinit var navigator: Navigator
    lateinit var roomDetailPendingActionStore: RoomDetailPendingActionStore
    lateinit var vectorPreferences: VectorPreferences

    /** The video page that plays or played last. */
    private var playingVideo: VideoViewHolder? = null

    /** A tap on a video page: plays its video (fetched off the main thread), or pauses and resumes it. */
    private fun onVideoPageClicked(holder: VideoViewHolder, provider: BaseAttachmentProvider) {
        // A true result from toggle ends the tap here; only otherwise is the file fetched and
        // playback started.
        if (holder.toggle()) return
        // A holder not bound to any page reports NO_POSITION, and such a tap is dropped.
        val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        lifecycleScope.launch {
            // Getting the file may block, so it runs on the IO dispatcher; a null file means
            // nothing plays.
            val file = withContext(Dispatchers.IO) { provider.getFileForSharing(position) } ?: return@launch
            // While the file was being fetched the holder may have been recycled onto another
            // page; if its position changed, starting now would play the wrong video in it.
            if (holder.bindingAdapterPosition != position) return@launch
            // Only one player is kept: the previous one is released unless it is this same holder,
            // which is simply restarted.
            playingVideo?.takeIf { it !== holder }?.release()
            playingVideo = holder
            holder.start(Uri.fromFile(file))
        }
    }

    /** What the pages show; null before onCreate. */
    var currentSourceProvider: BaseAttachmentProvider? = null

    private lateinit var pager: ViewPager2

    val currentPosition: Int
        get() = pager.currentItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the pager then has zero pages and nothing fails.
        val attachments = intent.getParcelableArrayListExtra<AttachmentData>(EXTRA_ATTACHMENTS).orEmpty()
        val provider = dataSourceFactory.createProvider(attachments)
        currentSourceProvider = provider
        pager = ViewPager2(this)
        pager.adapter = PageAdapter(provider)
        // A video stops when its page is left.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the player whose page is no longer selected is paused; reselecting its own
                // page leaves it alone.
                playingVideo?.takeIf { it.bindingAdapterPosition != position }?.pause()
            }
        })
        setContentView(pager)
        // After recreation the saved page wins over the one asked for in the intent, so a viewer
        // opened at page 3 and swiped to 5 comes back at 5; no scroll animation is shown.
        pager.setCurrentItem(savedInstanceState?.getInt(EXTRA_POSITION) ?: intent.getIntExtra(EXTRA_POSITION, 0), false)
    }

    override fun onPause() {
        // The video is paused before the activity goes to the background, so it does not keep
        // playing unseen.
        playingVideo?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // The player is released and the reference dropped, so no holder of the destroyed activity
        // is kept.
        playingVideo?.release()
        playingVideo = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the value onCreate reads back to restore the page.
        outState.putInt(EXTRA_POSITION, currentPosition)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share item goes in the toolbar when there is room; the info item below it stays in
        // the overflow.
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, android.R.string.copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.add(Menu.NONE, MENU_INFO, Menu.NONE, im.voyage.app.R.string.media_info_title)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Getting the file may download it, so it runs off the main thread; the share sheet opens on it.
            MENU_SHARE -> lifecycleScope.launch(Dispatchers.IO) { onShareAction() }
            MENU_INFO -> {
                // Without a provider there is nothing to describe, but the item still counts as
                // handled.
                val provider = currentSourceProvider ?: return true
                // The position is taken now, so swiping while the dialog loads does not change
                // which attachment it describes.
                val position = currentPosition
                // The dialog is shown at once and filled in when showInfo runs in the coroutine.
                val dialog = MediaInfoDialog(this).also { it.show() }
                lifecycleScope.launch { showInfo(dialog, provider, position, provider.getAttachmentInfo(position)) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both menu items report they were handled; other items fall through to the superclass.
        return true
    }

    /** Hands [file] to the system's share sheet through the app's file provider. */
    fun shareFile(file: File) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths this
        // provider authority is set up to serve.
        val uri = FileProvider.getUriForFile(this, "$packageName.multipicker.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
                .setType(currentSourceProvider?.getAttachmentInfo(currentPosition)?.mimeType ?: "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is given no title, so the system uses its default one.
        startActivity(Intent.createChooser(send, null))
    }

    /** Where the bytes of [data] are, when they are on the device. */
    fun mediaSourceFor(provider: BaseAttachmentProvider, position: Int, data: AttachmentData): MediaSource? =
            provider.getFileForSharing(position)?.let { MediaSource.LocalFile(it) }
                    ?: data.url?.takeIf { it.startsWith("content://") }?.let { MediaSource.ContentUri(android.net.Uri.parse(it)) }

    /**
     * Each page's kind comes from the type of its attachment data, which picks one of the three
     * holders.
     */
    private inner class PageAdapter(private val provider: BaseAttachmentProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = provider.getItemCount()

        /**
         * Video data gives a video page, image data an animated image page, and anything else a
         * plain image.
         */
        override fun getItemViewType(position: Int) = when (provider.getAttachmentInfo(position)) {
            is VideoContentRenderer.Data -> VIEW_VIDEO
            is ImageContentRenderer.Data -> VIEW_IMAGE
            else -> VIEW_OTHER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_VIDEO) {
                // The click listener is set once when the holder is made; it works because
                // onVideoPageClicked reads the holder's current position at the moment of the tap.
                return VideoViewHolder.create(parent).also { holder ->
                    holder.itemView.setOnClickListener { onVideoPageClicked(holder, provider) }
                }
            }
            if (viewType == VIEW_IMAGE) {
                return AnimatedImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_animated_image_attachment, parent, false))
            }
            // The fallback page is a full-size ImageView that fits the whole picture inside the
            // page.
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // This page holds no state of its own, so a bare holder around the ImageView is
            // enough.
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VideoViewHolder) {
                // A recycled video holder may still hold the player of its old page, so it is
                // released before the new page's poster is drawn.
                holder.release()
                provider.render(position, holder.poster)
                return
            }
            if (holder is AnimatedImageViewHolder) {
                // The holder is bound to the attachment's event id before the image is rendered
                // into its target.
                holder.bind(AttachmentInfo(provider.getAttachmentInfo(position).eventId))
                (holder.views.second as View).visibility = View.VISIBLE
                provider.render(position, holder.target)
                return
            }
            // Any other holder is the plain ImageView page made in onCreateViewHolder.
            provider.render(position, holder.itemView as ImageView)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? VideoViewHolder)?.release()
            (holder as? AnimatedImageViewHolder)?.let {
                // Clearing the Glide request stops a late load from landing in the holder after it
                // is reused for another page.
                GlideApp.with(it.itemView).clear(it.target)
                it.onRecycled()
            }
        }
    }

    companion object {
        private const val EXTRA_ATTACHMENTS = "EXTRA_ATTACHMENTS"
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        /**
         * Menu.FIRST plus an offset gives the share and info items distinct ids.
         */
        private const val MENU_SHARE = Menu.FIRST
        private const val MENU_INFO = Menu.FIRST + 1
        /**
         * These view types must match what getItemViewType returns and what onCreateViewHolder
         * tests.
         */
        private const val VIEW_IMAGE = 0
        private const val VIEW_VIDEO = 1
        private const val VIEW_OTHER = 2

        /** Opens the viewer on [attachments], showing the one at [position] first. */
        fun newIntent(context: Context, attachments: List<AttachmentData>, position: Int): Intent =
                Intent(context, VectorAttachmentViewerActivity::class.java)
                        .putParcelableArrayListExtra(EXTRA_ATTACHMENTS, ArrayList(attachments))
                        .putExtra(EXTRA_POSITION, position)

        /** Opens the viewer on [mediaData] alone. */
        fun newIntent(context: Context, @Suppress("UNUSED_PARAMETER") roomId: String, mediaData: AttachmentData): Intent =
                newIntent(context, listOf(mediaData), 0)
    }
}
