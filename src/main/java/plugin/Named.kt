/*
 * Gives components a name; EventListener, IntentHandler, Interceptor and RequestFilter extend it.
 */
package plugin

interface Named {
    val name: String
}
