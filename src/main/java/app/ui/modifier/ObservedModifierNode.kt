/*
 * Runs an ObserverModifier's callback under snapshot read observation, so that modifier-local
 * reads made through current are tracked. Observation starts on attach and again on reset. When a
 * tracked read changes, the shared invalidateObserver calls observeChanges again, which runs the
 * callback and records the new reads.
 */
package app.ui.modifier

import app.ui.modifierlocal.ModifierLocal
import app.ui.modifierlocal.ModifierLocalReadScope
import app.ui.modifierlocal.ObserverModifier

internal class ObservedModifierNode(
    wrapped: NodeWrapper,
    modifier: ObserverModifier
) : DelegatingModifierNode<ObserverModifier>(wrapped, modifier),
    ModifierLocalReadScope {

    // Tracks the reads made by the modifier; when they change, the observer re-subscribes and notifies it again
    private fun observeChanges() {
        // While detached, nothing is observed, and requireOwner is not reached.
        if (!isAttached) {
            return
        }
        requireOwner(layoutNode).snapshotObserver.observeReads(this, invalidateObserver) {
            modifier.onObservedReadsChanged(this)
        }
    }

    override val <T> ModifierLocal<T>.current: T
        get() = getModifierLocalValue(this)

    override fun onAttach() {
        super.onAttach()
        observeChanges()
    }

    override fun onReset() {
        super.onReset()
        observeChanges()
    }

    companion object {
        /**
         * Kept in the companion, so every node passes the same lambda instance as its change
         * callback.
         */
        private val invalidateObserver: (ObservedModifierNode) -> Unit = {
            it.observeChanges()
        }
    }
}
