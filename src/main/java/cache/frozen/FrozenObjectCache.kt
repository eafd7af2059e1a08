/*
 * Declares an a_2 implementation holding a returnFrozenObjects construction flag.
 */
package cache.frozen

import dc.a_2

class FrozenObjectCache(
    private val returnFrozenObjects: Boolean,
) : a_2 {
}
