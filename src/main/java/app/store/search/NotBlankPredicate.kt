package app.store.search

internal object NotBlankPredicate : (String) -> Boolean {
    /**
     * Whitespace-only text such as "  " counts as blank and returns false.
     */
    override fun invoke(text: String): Boolean = !text.isBlank()
}
