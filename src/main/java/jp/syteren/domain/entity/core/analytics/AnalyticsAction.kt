/*
 * Exposes an action as a one-argument function whose argument and result types are left open.
 */
package jp.syteren.domain.entity.core.analytics

interface AnalyticsAction {

    val analyticsAction: Function1<*, *>
}
