package app.network

/** A server's answer: status code, headers and body text (app.tracking.MessagesResponse reads it). */
open class BaseResponse(val statusCode: Int, val headers: Map<String, List<String>>, val body: String)
