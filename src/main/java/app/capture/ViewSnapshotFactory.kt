/*
 * Builds ViewSnapshots of an activity's content view, tagged with shared app info, an action name
 * and the activity's class name.
 */
package app.capture

import android.app.Activity
import android.view.View
import org.json.JSONObject

class ViewSnapshotFactory(private val appInfo: JSONObject) {
    private fun findContentView(activity: Activity): View {
        // The !! throws if the activity has no android.R.id.content view.
        return activity.findViewById<View>(android.R.id.content)!!
    }

    fun createSnapshot(actionName: String, activity: Activity): ViewSnapshot {
        val values = JSONObject()
            .put("app_info", appInfo)
            .put("action", actionName)
            .put("activity", activity::class.java.name)
        return ViewSnapshot(findContentView(activity), values)
    }
}
