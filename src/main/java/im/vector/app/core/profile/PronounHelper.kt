package im.vector.app.core.profile

import org.gallarel.android.sdk.api.session.profile.Pronoun
import java.util.Locale

/** Builds the pronouns the user typed or picked. */
object PronounHelper {
    /** [summary] as a pronoun in the device's language; the text is trimmed. */
    fun build(summary: String): Pronoun = Pronoun(summary.trim(), Locale.getDefault().language.ifEmpty { "en" })
}
