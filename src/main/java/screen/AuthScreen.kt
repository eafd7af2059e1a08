package screen

import android.widget.ProgressBar

/**
 * An activity that shows the progress of API calls in its loading bar.
 */
interface AuthScreen {
    fun getLoadingBar(): ProgressBar
}
