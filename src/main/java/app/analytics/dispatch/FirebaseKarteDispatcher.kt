/*
 * Sends each analytics event to Karte and Firebase, depending on flags on its event type. post
 * decides which sends run, and each send builds the event's data through create() and
 * resolveResources. resolveResources turns string-resource values into text and adds the signed-in
 * user's id. For Firebase, the excluded personal keys are dropped, a minute-precision timestamp is
 * added and the values are packed into a bundle by type. For Karte, the data goes to track, view
 * or identify according to the event's method type.
 */
package app.analytics.dispatch

import android.content.Context
import app.analytics2.KarteTracker
import app.api2.AppApiClient
import app.state.AnalyticsEvent
import app.state.AnalyticsStringResource
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import jp.syteren.domain.entity.core.analytics.AnalyticsDispatcher
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.AnalyticsMethodType
import logging.AppLog
import params.Bundle2

object FirebaseKarteDispatcher : AnalyticsDispatcher {

    /**
     * Firebaseに渡さないキー
     */
    private val excludedKeys = arrayOf(
        "email",
        "family_name",
        "given_name",
        "family_name_kana",
        "given_name_kana",
        "email"
    )

    /**
     * When signed in, returns a copy with user_id set to the user id as a Long, replacing any
     * existing user_id entry; otherwise returns the map unchanged.
     */
    private fun addUserId(analyticsData: Map<String, Any?>): Map<String, Any?> {
        return AppApiClient.authentication?.let {
            analyticsData + ("user_id" to it.userId.toLong())
        } ?: analyticsData
    }

    private fun sendFirebase(context: Context, analyticsDataFactory: AnalyticsEvent<AnalyticsEventType>) {
        val name = analyticsDataFactory.analyticsEventType.name
        // If create() returns null, nothing is sent to Firebase.
        analyticsDataFactory.create()?.let {
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle2()
            val mapWithUserId = addUserId(it.resolveResources(context))
            val filteredAnalyticsData = mapWithUserId.filterKeys { key ->
                !excludedKeys.contains(key)
            }
            // The timestamp is local time with the seconds dropped, formatted as year/month/day
            // hour:minute.
            val fb = filteredAnalyticsData + ("timestamp" to ZonedDateTime.now()
                .truncatedTo(ChronoUnit.MINUTES).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")))

            AppLog.log("AnalyticsFirebase:$name::$fb")

            // Strings and iterables go in as strings, Int and Long as longs, and doubles as
            // doubles. An iterable of "a" and "b" becomes "a,b". Any other value, such as a
            // Boolean or null, is left out of the bundle.
            fb.forEach { (key, value) ->
                val v: String? = when (value) {
                    is String -> {
                        value
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                        null
                    }
                    is Int -> {
                        bundle.putLong(key, value.toLong())
                        null
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                        null
                    }
                    is Iterable<*> -> {
                        value.joinToString(",")
                    }
                    else -> {
                        //Unsupported Type.
                        null
                    }
                }
                v?.let { str ->
                    bundle.putString(key, str)
                }
            }
            // The event is logged under the enum constant's plain name, not the underscored name
            // built in post.
            analytics.logEvent(name, bundle.build())
        }
    }

    private fun sendKarte(context: Context, analyticsDataFactory: AnalyticsEvent<AnalyticsEventType>) {
        val name = analyticsDataFactory.analyticsEventType.name
        val type = analyticsDataFactory.analyticsEventType
        analyticsDataFactory.create()?.let {
            val karte = it.resolveResources(context)
            AppLog.log("AnalyticsKarte:${type.methodType.name}:$name::$karte")
            when (analyticsDataFactory.analyticsEventType.methodType) {
                AnalyticsMethodType.Track -> KarteTracker.track(name, karte)
                // A view is only sent when screen_name holds a String; otherwise nothing goes to
                // Karte.
                AnalyticsMethodType.View -> {
                    (karte["screen_name"] as? String)?.let { value ->
                        KarteTracker.view(value, karte)
                    }
                }
                AnalyticsMethodType.Identify -> {
                    // Identify needs a signed-in user, whose id is passed as text; with no
                    // authentication nothing is sent.
                    AppApiClient.authentication?.userId?.toString()?.let { value ->
                        KarteTracker.identify(value, karte)
                    }
                }
            }
        }
    }

    /**
     * Replaces each AnalyticsStringResource value with its text from context.getString, keeps
     * other values as they are, then adds user_id through addUserId.
     */
    private fun Map<String, Any?>.resolveResources(context: Context): Map<String, Any?> {
        return map {
            it.key to when (val value = it.value) {
                is AnalyticsStringResource -> {
                    context.getString(value.resourceId)
                }
                else -> {
                    value
                }
            }
        }.toMap().let {
            addUserId(it)
        }
    }

    /**
     * Puts an underscore before each uppercase letter that follows a letter, keeping the case, so
     * "ScreenView" becomes "Screen_View".
     */
    private fun toSnakeCase(type: AnalyticsEventType) =
        Regex("(?<=[a-zA-Z])[A-Z]").replace(type.name) { "_" + it.value }

    /**
     * Karte is sent before Firebase, and either send is skipped when its flag on the event type is
     * false.
     */
    override fun post(context: Context, analyticsDataFactory: AnalyticsEvent<AnalyticsEventType>) {
        val name = toSnakeCase(analyticsDataFactory.analyticsEventType)
        AppLog.log("Analytics:${analyticsDataFactory.analyticsEventType.methodType.name}:$name")
        if (analyticsDataFactory.analyticsEventType.isNeedKarte) {
            sendKarte(context, analyticsDataFactory)
        }
        if (analyticsDataFactory.analyticsEventType.isNeedFirebase) {
            sendFirebase(context, analyticsDataFactory)
        }
    }
}
