/*
 * Contract for a category item identified by an integer id value.
 */
package jp.syteren.domain.entity.core.type

interface CategoryItem {
    val id: Int
}
