package store.ui

import jp.syteren.domain.entity.core.common.FilteringTerm
import kotlin.random.Random

// Terms without an id get a random key
internal object FloorTermIdMapper : (FilteringTerm) -> Any {
    /**
     * Lazy row keys must be unique, so id-less terms don't share one null key.
     */
    override fun invoke(term: FilteringTerm): Any = term.id ?: Random.nextInt()
}
