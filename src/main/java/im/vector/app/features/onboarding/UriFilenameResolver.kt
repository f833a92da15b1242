package im.vector.app.features.onboarding

import android.content.Context
import javax.inject.Inject

/** Names the picture a user picks for a new profile, from its content URI. */
class UriFilenameResolver @Inject constructor(private val context: Context)
