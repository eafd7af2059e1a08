/*
 * Helpers for data-bound layouts and Jetpack Navigation. bindView pads the layout root by the
 * system bar insets. The find functions locate a NavController. The navigate functions pass a
 * NavTransition's navOptions to NavController.navigate. The activity variant goes through
 * findNavControllerFromFragmentActivity, so it quietly does nothing when no NavHostFragment is
 * present. The fragment variant uses the fragment's own controller.
 */
package navigation

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.navigation.compose.NavTransition

/**
 * Binds the activity's layout: the root keeps clear of the system bars, which the activity draws
 * behind, and onBound then gets the root.
 */
fun bindView(binding: ViewDataBinding, activity: Activity, onBound: (View) -> Unit) {
    val container = binding.root
    // The listener runs on every inset dispatch, including rotation, so the padding follows the
    // current bars.
    ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces any padding the layout set on the root; for example, insets of top 63 and
        // bottom 126 give padding (0, 63, 0, 126).
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Consuming the insets keeps the children from receiving them and padding a second time.
        WindowInsetsCompat.CONSUMED
    }
    // For an activity that is not a LifecycleOwner this sets null, and the binding then does not
    // observe LiveData.
    binding.lifecycleOwner = activity as? LifecycleOwner
    onBound(container)
}

/**
 * Throws if no fragment has this id or if that fragment is not a NavHostFragment.
 */
fun findNavControllerById(fragmentManager: FragmentManager, id: Int): NavController =
    (fragmentManager.findFragmentById(id) as NavHostFragment).navController

/**
 * The NavController of the activity's navigation host, or null when it has none.
 */
fun findNavControllerFromFragmentActivity(activity: Activity): NavController? =
    (activity as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<NavHostFragment>()?.firstOrNull()?.navController

fun navigateFromFragment(
    directions: NavDirections,
    fragment: Fragment,
    transition: NavTransition = NavTransition.XML
) {
    // findNavController throws when the fragment is not inside a navigation host.
    fragment.findNavController().navigate(directions, transition.navOptions)
}

fun navigateFromActivity(
    directions: NavDirections,
    activity: Activity,
    transition: NavTransition = NavTransition.XML
) {
    // When no controller is found, the safe call skips navigation without any error.
    findNavControllerFromFragmentActivity(activity)?.navigate(directions, transition.navOptions)
}
