package jp.syteren.app.fragment

/**
 * Suspend action that does nothing when invoked.
 */
internal class DeepLinkCompletionAction : suspend () -> Unit {
    /**
     * Returns at once with no effect.
     */
    override suspend fun invoke() {
    }
}
