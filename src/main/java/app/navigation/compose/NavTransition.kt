package app.navigation.compose

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

/**
 * How a screen comes in when navigated to from code.
 */
enum class NavTransition(val navOptions: NavOptions?) {
    /** The animations of the action in the navigation graph. */
    XML(null),

    /** A screen that fades in over the current one, as a popup does. */
    POP_UP(navOptions {
        anim {
            enter = android.R.anim.fade_in
            exit = android.R.anim.fade_out
            popEnter = android.R.anim.fade_in
            popExit = android.R.anim.fade_out
        }
    })
}
