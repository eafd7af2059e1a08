/*
 * Collects navigation options in a DSL style and turns them into NavOptions through
 * NavOptions.Builder. Single-top and pop-up settings stay in fields until build copies them into
 * the builder, while anim writes its animations into the builder at once.
 */
package navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder

class NavOptionsBuilder {
    private val builder = NavOptions.Builder()

    private var singleTop: Boolean = false
    private var restoreState: Boolean = false
    private var popUpToId: Int = -1
    private var popUpToRoute: String? = null
    private var popUpToInclusive: Boolean = false
    private var popUpToSaveState: Boolean = false

    fun setSingleTop(value: Boolean) {
        singleTop = value
    }

    fun popUpTo(
        id: Int,
        popUpToBuilder: PopUpToBuilder.() -> Unit
    ) {
        setPopUpToId(id)
        setPopUpToRoute(null)

        // Runs after setPopUpToId so the inclusive flag it resets is overwritten by the block's
        // value.
        PopUpToBuilder().apply(popUpToBuilder).let {
            popUpToInclusive = it.inclusive
            popUpToSaveState = it.saveState
        }
    }

    fun anim(animBuilder: AnimBuilder.() -> Unit) {
        AnimBuilder().apply(animBuilder).also { anim ->
            builder
                .setEnterAnim(anim.enter)
                .setExitAnim(anim.exit)
                .setPopEnterAnim(anim.popEnter)
                .setPopExitAnim(anim.popExit)
        }

    }

    fun setPopUpToId(value: Int) {
        popUpToId = value
        popUpToInclusive = false
    }

    // A null route leaves the current route unchanged.
    private fun setPopUpToRoute(value: String?) {
        if (value != null) {
            // A blank route throws IllegalArgumentException rather than being stored.
            require(value.isNotBlank()) { "Cannot pop up to an empty route" }
            popUpToRoute = value
            popUpToInclusive = false
        }
    }

    internal fun build() =
        builder.apply {
            setSingleTop(singleTop)
            setRestoreState(restoreState)
            // A stored route takes precedence; popUpTo with an ID does not clear it, so the ID is
            // used only while no route has been set.
            popUpToRoute?.let { route ->
                setPopUpToRoute(route, popUpToInclusive, popUpToSaveState)
            } ?: run {
                setPopUpToId(popUpToId, popUpToInclusive, popUpToSaveState)
            }
        }
            .build()
}
