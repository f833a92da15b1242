package im.vector.app.features.settings

import org.gallarel.android.sdk.api.session.profile.Pronoun

/** Display text of an existing pronoun in the custom pronouns dialog. */
class ShowCustomPronounsDialogExisting : (Pronoun) -> CharSequence {
    override fun invoke(pronoun: Pronoun): CharSequence = pronoun.summary
}
