/*
 * Named hook with a start call and a per-request callback that receives messages.
 */
package plugin

import app.tracking.MessagesResponse
import tracking.TrackingRequest

interface Interceptor : Named {
    fun start()
    fun onRequest(messages: MessagesResponse, request: TrackingRequest)
}
