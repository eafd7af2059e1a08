/*
 * Exception whose fixed message states that the request parameters are invalid.
 */
package app.api

class InvalidRequestException : Exception("リクエストパラメータが不正です")
