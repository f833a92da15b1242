package im.vector.app.features.roommemberprofile

import kotlin.text.MatchResult

// Replaces a matched run with a paragraph break followed by one <br /> for each
// character beyond the first two, so extra blank lines are kept.

object WithBlankLinesKeptLambda : (MatchResult) -> CharSequence {

    override fun invoke(match: MatchResult): CharSequence {
        // A run of 4 characters gives "\n\n" plus two "<br />\n\n". Runs shorter than 2 make
        // repeat throw.
        return "\n\n" + "<br />\n\n".repeat(match.value.length - 2)
    }
}
