/*
 * Posts one analytics event, using the given Context, through the implementing dispatcher.
 */
package jp.syteren.domain.entity.core.analytics

import android.content.Context

import app.state.AnalyticsEvent

interface AnalyticsDispatcher {

    fun post(context: Context, analyticsDataFactory: AnalyticsEvent<AnalyticsEventType>)
}
