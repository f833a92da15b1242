/*
 * Shows the room form as the single row of a list and sends every edit to the activity's view
 * model as an action. Each state change runs invalidate, which shows the waiting view while the
 * request runs, closes the activity once the request succeeds, and shows each failure in a dialog
 * once. The fields take their values from the state only when the row is built, so later state
 * changes never rewrite what the user is typing.
 */
package im.vector.app.features.roomdirectory.createroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentCreateRoomBinding
import im.voyage.app.R

/**
 * The form of a new room: its name, topic, and whether it is public; the room is made in the
 * current space, and the screen closes once it exists.
 */
class CreateRoomFragment : Hilt_CreateRoomFragment<FragmentCreateRoomBinding>() {

    /**
     * Scoped to the activity, so the typed values survive the fragment's view being rebuilt.
     */
    private val viewModel: CreateRoomViewModel by activityViewModel()

    /** The failure last told, so that each is told once. */
    private var shownError: Throwable? = null

    /**
     * Inflated without attaching to the container; the fragment machinery adds the root itself.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCreateRoomBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.createRoomToolbar)
        // The list holds just the one form row that FormAdapter builds.
        views.createRoomForm.layoutManager = LinearLayoutManager(requireContext())
        views.createRoomForm.adapter = FormAdapter()
    }

    /**
     * The waiting view, closing and the error dialog all follow from asyncCreateRoomRequest alone.
     */
    override fun invalidate() = withState(viewModel) { state ->
        views.waitingView.root.isVisible = state.asyncCreateRoomRequest is Loading
        val request = state.asyncCreateRoomRequest
        // A finished request ends the host activity; the safe call does nothing when the fragment
        // is already detached.
        if (request is Success) activity?.finish()
        // Compared by identity with the last failure shown: invalidate also runs on every
        // keystroke, since each one sets state, and without this check the same error would pop up
        // again each time; a new failed attempt brings a new Throwable and is shown.
        if (request is Fail && request.error !== shownError) {
            shownError = request.error
            displayErrorDialog(request.error)
        }
    }

    /** The form as one row: its fields write to the view model as the user types. */
    private inner class FormAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Always one row: the whole form.
         */
        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            // Reads the state once, when the row is built; after the view is recreated, for
            // example, the typed name comes back from the activity-scoped view model.
            val state = withState(viewModel) { it }
            val name = EditText(context).apply {
                setHint(R.string.create_room_name_hint)
                // Set before the listener is added, so filling the field does not send a SetName
                // back to the view model.
                setText(state.roomName)
                // A null editable sends an empty name; the view model trims it and treats blank as
                // no name.
                doAfterTextChanged { viewModel.handle(CreateRoomAction.SetName(it?.toString().orEmpty())) }
            }
            val topic = EditText(context).apply {
                setHint(R.string.create_room_topic_hint)
                setText(state.roomTopic)
                doAfterTextChanged { viewModel.handle(CreateRoomAction.SetTopic(it?.toString().orEmpty())) }
            }
            val public = SwitchCompat(context).apply {
                setText(R.string.create_room_public)
                // Set before the listener is attached, so restoring the switch sends no
                // SetIsPublic.
                isChecked = state.isPublic
                setOnCheckedChangeListener { _, checked -> viewModel.handle(CreateRoomAction.SetIsPublic(checked)) }
            }
            val create = Button(context).apply {
                setText(R.string.create_room_action)
                // Sends only the action; the view model reads the values already in the state and
                // ignores taps while a request runs.
                setOnClickListener { viewModel.handle(CreateRoomAction.Create) }
            }
            val form = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // A RecyclerView item needs RecyclerView's own LayoutParams: full width, as tall
                // as its content.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                listOf(name, topic, public, create).forEach { addView(it) }
            }
            // An anonymous holder: nothing is bound later, and the views keep their own listeners.
            return object : RecyclerView.ViewHolder(form) {}
        }

        /**
         * Nothing to bind: the single row was filled when it was built and its fields report
         * changes themselves.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }
}
