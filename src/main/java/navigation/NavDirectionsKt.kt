/*
 * Extension forms that let a NavDirections navigate itself, with the same default transition.
 */
package navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.navigation.compose.NavTransition

/**
 * A three-argument call resolves to the top-level function in NavigationKt, so this does not
 * recurse.
 */
fun NavDirections.navigateFromFragment(fragment: Fragment, transition: NavTransition = NavTransition.XML) =
    navigateFromFragment(this, fragment, transition)

fun NavDirections.navigateFromActivity(activity: Activity, transition: NavTransition = NavTransition.XML) =
    navigateFromActivity(this, activity, transition)
