/*
 * Hosts the preview fragment in a simple container. On first creation it copies the Mavericks
 * argument from its intent into the fragment's arguments, so the fragment's view model receives
 * the AttachmentsPreviewArgs that newIntent stored. After a recreation the fragment manager
 * restores the fragment, so the fragment is not added a second time.
 */
package im.vector.app.features.attachments.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData


/**
 * Shows the attachments chosen to send, before they are sent; it gives back the chosen ones, their captions and spoiler marks.
 */
class AttachmentsPreviewActivity : Hilt_AttachmentsPreviewActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation; replacing again would create a second fragment and lose the
        // restored one's state.
        if (savedInstanceState == null) {
            val args = Bundle().apply { putSerializable(Mavericks.KEY_ARG, intent.getSerializableExtra(Mavericks.KEY_ARG)) }
            supportFragmentManager.commit {
                replace(views.simpleFragmentContainer.id, AttachmentsPreviewFragment::class.java, args)
            }
        }
    }

    companion object {
        const val RESULT_NAME = "ATTACHMENTS_PREVIEW_RESULT"
        const val CAPTION_RESULT_NAME = "ATTACHMENTS_PREVIEW_CAPTION_RESULT"
        const val SPOILER_RESULT_NAME = "ATTACHMENTS_PREVIEW_SPOILER_RESULT"

        /**
         * The list is copied into an ArrayList so the Serializable args hold a serializable list.
         */
        fun newIntent(context: Context, attachments: List<ContentAttachmentData>): Intent =
                Intent(context, AttachmentsPreviewActivity::class.java)
                        .putExtra(Mavericks.KEY_ARG, AttachmentsPreviewArgs(ArrayList(attachments)))
    }
}
