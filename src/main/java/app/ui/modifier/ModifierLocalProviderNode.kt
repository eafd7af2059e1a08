/*
 * Node that answers lookups for its provider's own key with the provided value and hands every
 * other key to the superclass lookup.
 */
package app.ui.modifier

import app.ui.modifierlocal.ModifierLocal
import app.ui.modifierlocal.ModifierLocalProvider

internal class ModifierLocalProviderNode<T>(
    wrapped: NodeWrapper,
    modifier: ModifierLocalProvider<T>
) : DelegatingModifierNode<ModifierLocalProvider<T>>(wrapped, modifier) {
    @Suppress("UNCHECKED_CAST")
    override fun <V> getModifierLocalValue(modifierLocal: ModifierLocal<V>): V =
        if (modifier.key == modifierLocal) {
            // The keys being equal means V is T, which is why this unchecked cast holds.
            modifier.value as V
        } else {
            super.getModifierLocalValue(modifierLocal)
        }
}
