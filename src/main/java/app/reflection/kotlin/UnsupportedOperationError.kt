/*
 * Error thrown for declarations or properties that reflection does not support.
 */
package app.reflection.kotlin

class UnsupportedOperationError(message: String) : Error(message)
