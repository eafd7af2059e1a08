/*
 * Click handler for a floor chip: it always runs onToggle first, then, only when the term has an
 * id, updates the shared selected-ids list with a FloorTermIdsUpdater built from the floor
 * category pair and term.
 */
package store.ui

import jp.syteren.domain.entity.core.common.FilteringTerm
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import app.state.InputSource

internal class FloorTermClickAction(
    private val onToggle: () -> Unit,
    private val term: FilteringTerm,
    private val selectedIdsEntity: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    private val pair: Pair<SearchCategoryType?, List<FilteringTerm>>
) : () -> Unit {
    override fun invoke() {
        onToggle.invoke()
        term.id?.also { id ->
            selectedIdsEntity.update(
                FloorTermIdsUpdater(
                    pair = pair,
                    term = term
                )
            )
        }
    }
}
