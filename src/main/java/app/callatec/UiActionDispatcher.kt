package app.callatec

import app.api.ActivityCallbackRunner

// Runs (Activity) -> Unit callbacks on the resumed activity; the Application registers it with
// registerActivityLifecycleCallbacks.
object UiActionDispatcher : ActivityCallbackRunner.BaseActivityCallbackRunner()
