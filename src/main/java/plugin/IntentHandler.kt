/*
 * Contract for named components that process an Android Intent.
 */
package plugin

import android.content.Intent

interface IntentHandler : Named {
    fun handleIntent(intent: Intent)
}
