/*
 * Wraps a base response and parses its body as JSON, exposing the "response" object and its
 * "messages" array.
 */
package app.tracking

import app.network.BaseResponse
import org.json.JSONObject

class MessagesResponse(source: BaseResponse) :
    BaseResponse(source.statusCode, source.headers, source.body) {
    /**
     * Malformed JSON or a missing "response" key gives null instead of throwing, which leaves
     * messages empty.
     */
    val response = runCatching { JSONObject(body) }.getOrNull()?.optJSONObject("response")
    val messages = mutableListOf<JSONObject>()

    init {
        val jsonArray = response?.optJSONArray("messages")
        jsonArray?.let {
            for (i in 0 until it.length()) {
                val messageObj = it.getJSONObject(i)
                messages.add(messageObj)
            }
        }
    }
}
