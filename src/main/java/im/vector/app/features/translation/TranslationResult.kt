package im.vector.app.features.translation

/** The answer of the translation service. */
sealed class TranslationResult {
    data class Success(val text: String) : TranslationResult()
    data class Failure(val message: String) : TranslationResult()
}
