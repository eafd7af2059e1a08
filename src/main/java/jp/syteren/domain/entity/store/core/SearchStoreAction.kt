/*
 * Bundles two no-argument callbacks, navDetail and navSelectForm, into one value.
 */
package jp.syteren.domain.entity.store.core

data class SearchStoreAction(val navDetail: () -> Unit, val navSelectForm: () -> Unit)
