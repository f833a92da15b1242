/*
 * Shows the editedContent text in an editor with a send button above it. Each keystroke writes the
 * text back to the shared view model, the button asks it to send, and invalidate only mirrors a
 * failed send as the editor's error. The activity shows this fragment while editedContent is not
 * null, so a successful send, which clears it, swaps the fragment out.
 */
package im.vector.app.features.devtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.SimpleTextWatcher
import im.vector.app.databinding.FragmentDevtoolsEditorBinding
import im.voyage.app.R

/**
 * Edits the content of the state event that the explorer shows, as JSON, and sends it again with
 * the same type and state key.
 */
class RoomDevToolEditFragment : Hilt_RoomDevToolEditFragment<FragmentDevtoolsEditorBinding>() {

    /**
     * The activity's instance, so the text and results survive the activity swapping fragments.
     */
    private val viewModel: RoomDevToolViewModel by activityViewModel()

    /**
     * Not attached to the container, because onCreateView adds the editor to its own LinearLayout
     * instead.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentDevtoolsEditorBinding.inflate(inflater, container, false)

    /** The editor under a send button: the editor's layout has room for the text only. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val editor = super.onCreateView(inflater, container, savedInstanceState)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(inflater.context).apply {
                setText(R.string.dev_tools_send)
                // Leads to sendEditedStateEvent, whose failures come back as the editor's error.
                setOnClickListener { viewModel.handle(RoomDevToolViewModel.MENU_ITEM_SEND) }
            })
            addView(editor, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the watcher is added, so this initial text is not sent back as an edit.
        withState(viewModel) { views.editText.setText(it.editedContent) }
        views.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: android.text.Editable) {
                // Each edit also resets sendResult, which clears a shown error; emptying the text
                // leaves "" rather than null, so the editor stays open and a send then fails with
                // the no-content error.
                viewModel.handle(`RoomDevToolAction$UpdateContentText`(s.toString()))
            }
        })
    }

    /**
     * Only the error is mirrored, never the text, so typing is not overwritten; anything but a
     * Fail clears it.
     */
    override fun invalidate() = withState(viewModel) { state ->
        views.editText.error = (state.sendResult as? Fail)?.error?.message
    }
}
