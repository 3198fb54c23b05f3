package app.ui

/** The hello emojis the chat offers before the first message. */
object ChatSuggestions {
    /**
     * One mutable list for the whole process, so a change stays until the process ends.
     */
    val suggestions = mutableListOf("👋", "🙂", "😊", "😉", "🤗")
}
