/*
 * Holds a named callback with its JSON payload and checks URLs for the tracker callback scheme.
 */
package bridge

import org.json.JSONObject

data class JsCallback(
    val callbackName: String,
    val data: JSONObject,
) {

    override fun toString(): String = "Callback(callbackName=$callbackName, data=$data)"

    companion object {
        fun isTrackerUrl(url: String): Boolean {
            return url.startsWith("karte-tracker-callback://")
        }

        /**
         * Throws JSONException when data is not a valid JSON object.
         */
        fun parse(name: String, data: String): JsCallback {
            return JsCallback(callbackName = name, data = JSONObject(data))
        }
    }
}
