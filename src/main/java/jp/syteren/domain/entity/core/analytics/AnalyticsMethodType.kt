/*
 * The three ways an event is reported, set on each AnalyticsEventType entry.
 */
package jp.syteren.domain.entity.core.analytics

enum class AnalyticsMethodType {

    View,
    Track,
    Identify
}
