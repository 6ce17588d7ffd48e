package app.preferences

class EditContinuation(
    private val transform: suspend (MutablePreferences) -> Unit
) {
    suspend operator fun invoke(data: Preferences): Preferences {
        // Copies the entries so transform never modifies the incoming data.
        val mutablePreferences = MutablePreferences(data.asMap().toMutableMap(), false)
        transform(mutablePreferences)

        return mutablePreferences
    }
}
