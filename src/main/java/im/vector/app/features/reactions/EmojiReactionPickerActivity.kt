/*
 * Hosts the emoji chooser for one event and returns the chosen reaction. onCreate adds the chooser
 * fragment on first creation only, passes the event and room ids from the intent to the view
 * model, then waits for its finish navigation. On finish, the selected reaction, if any, is put in
 * the result with the event id; when there is none, the activity ends without setting a result.
 */
package im.vector.app.features.reactions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import im.vector.app.EmojiCompatFontProvider
import im.vector.app.databinding.ActivityEmojiReactionPickerBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Picks a reaction for an event: the chooser's sections are built for the event's room, and the
 * chosen key goes back to the caller with the event's id.
 */
class EmojiReactionPickerActivity : Hilt_MainActivity(14) {

    @JvmField var emojiCompatFontProvider: EmojiCompatFontProvider? = null

    lateinit var viewModel: EmojiChooserViewModel

    override fun getBinding() = ActivityEmojiReactionPickerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance already has the fragment back from saved state; adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(im.voyage.app.R.id.emojiChooserContainer, EmojiChooserFragment()).commit()
        }
        viewModel = ViewModelProvider(this).get(EmojiChooserViewModel::class.java)
        viewModel.eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        viewModel.setRoomId(intent.getStringExtra(EXTRA_ROOM_ID))
        viewModel.navigateEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == NAVIGATE_FINISH) {
                viewModel.selectedReaction?.let {
                    // The event id goes back with the reaction so the caller knows which event to
                    // react to.
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_REACTION_RESULT, it).putExtra(EXTRA_EVENT_ID, viewModel.eventId))
                }
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        const val EXTRA_ROOM_ID = "EXTRA_ROOM_ID"
        const val EXTRA_REACTION_RESULT = "EXTRA_REACTION_RESULT"
        private const val NAVIGATE_FINISH = "NAVIGATE_FINISH"
    }
}
