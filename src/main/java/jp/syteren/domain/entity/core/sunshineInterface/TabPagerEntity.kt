/*
 * Contract for a tab item that exposes its label value of type T.
 */
package jp.syteren.domain.entity.core.sunshineInterface

interface TabPagerEntity <T>{
    val tabText: T
}
