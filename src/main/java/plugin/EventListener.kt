/*
 * Contract for named listeners that receive an action with a value id.
 */
package plugin

interface EventListener : Named {
    fun onEvent(action: String, valueId: String)
}
