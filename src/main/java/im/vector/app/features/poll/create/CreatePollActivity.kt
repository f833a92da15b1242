/*
 * Gathers the question, the answers and the disclosure choice, and hands them to
 * CreatePollViewModel as one Create action. The view model validates and sends the poll. Its
 * events come back through a flow collected in lifecycleScope: success finishes the activity, and
 * each validation error shows a toast. The room id travels in the intent under Mavericks.KEY_ARG,
 * where the view state picks it up.
 */
package im.vector.app.features.poll.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.viewModel
import im.vector.app.databinding.ActivityCreatePollBinding
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.session.room.model.message.PollType

/**
 * Creates a poll in the room whose id the intent gives: a question, the answers one a line, and
 * whether the results show only when the poll ends. The screen closes once the poll is sent.
 */
class CreatePollActivity : Hilt_CreatePollActivity() {

    private val viewModel: CreatePollViewModel by viewModel()

    override fun getBinding() = ActivityCreatePollBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pollViews = views
        // The options text is split with lines(), so each line is one answer. Empty or blank lines
        // are removed by the view model, not here.
        pollViews.createPollButton.setOnClickListener {
            viewModel.handle(CreatePollAction.Create(
                    pollViews.createPollQuestion.text.toString(),
                    pollViews.createPollOptions.text.toString().lines(),
                    if (pollViews.createPollUndisclosed.isChecked) PollType.UNDISCLOSED else PollType.DISCLOSED))
        }
        viewModel.viewEvents.stream().onEach { event ->
            when (event) {
                CreatePollViewEvents.Success -> finish()
                CreatePollViewEvents.EmptyQuestionError ->
                    Toast.makeText(this, R.string.create_poll_empty_question_error, Toast.LENGTH_SHORT).show()
                is CreatePollViewEvents.NotEnoughOptionsError ->
                    Toast.makeText(this, getString(R.string.create_poll_options_error, event.requiredOptionsCount), Toast.LENGTH_SHORT).show()
            }
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * The room id must go under Mavericks.KEY_ARG, because CreatePollViewState is built from
         * the argument stored there.
         */
        fun getIntent(context: Context, roomId: String): Intent =
                Intent(context, CreatePollActivity::class.java).putExtra(Mavericks.KEY_ARG, roomId)
    }
}
