/*
 * Builds the log map for campaign message events, with both ids nested under a "message" key.
 */
package app.message.event

fun buildMessage(campaignId: String, shortenId: String, values: Map<String, Any>?): Map<String, Any?> {
    val message = mapOf(
        "campaign_id" to campaignId,
        "shorten_id" to shortenId
    )

    return if (values != null) {
        // A copy of values gets that key, so any existing "message" entry is replaced.
        val valuesMap = values.toMutableMap().apply {
            set("message", message)
        }
        valuesMap
    } else {
        mapOf("message" to message)
    }
}
