package navigation

import androidx.navigation.NavDestination

/**
 * Immutable navigation options. The pop-up target is identified either by a destination ID or by a
 * route; equality and hashing cover both.
 */
class NavOptions(
    /**
     * Whether this navigation action should launch as single-top (i.e., there will be at most
     * one copy of a given destination on the top of the back stack).
     */
    val singleTop: Boolean,
    /**
     * Whether previously saved state should be restored.
     */
    val restoreState: Boolean,
    /**
     * The ID of the destination to pop up to.
     */
    val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int,
) {

    /**
     * Non-null only when built through the route constructor. Built from an ID, it stays null.
     */
    private var popUpToRoute: String? = null

    /**
     * Derives popUpToId from the hash of the route key. Two routes whose keys hash alike share an
     * ID, but they still compare unequal because popUpToRoute is also checked.
     */
    constructor(
        singleTop: Boolean,
        restoreState: Boolean,
        popUpToRoute: String,
        popUpToInclusive: Boolean,
        popUpToSaveState: Boolean,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int
    ) : this(
        singleTop,
        restoreState,
        NavDestination.createRoute(popUpToRoute).hashCode(),
        popUpToInclusive,
        popUpToSaveState,
        enterAnim,
        exitAnim,
        popEnterAnim,
        popExitAnim
    ) {
        // Assigned after delegation because the primary constructor has no route parameter.
        this.popUpToRoute = popUpToRoute
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using `is`, so an instance of a subclass is never
        // equal to a base instance.
        if (other == null || this::class != other::class) return false


        other as NavOptions

        if (singleTop != other.singleTop) return false
        if (restoreState != other.restoreState) return false
        if (popUpToId != other.popUpToId) return false
        // Needed alongside popUpToId, which may be a derived hash rather than a real destination
        // ID.
        if (popUpToRoute != other.popUpToRoute) return false
        if (popUpToInclusive != other.popUpToInclusive) return false
        if (popUpToSaveState != other.popUpToSaveState) return false
        if (enterAnim != other.enterAnim) return false
        if (exitAnim != other.exitAnim) return false
        if (popEnterAnim != other.popEnterAnim) return false
        if (popExitAnim != other.popExitAnim) return false

        return true
    }

    /**
     * Must hash exactly the fields that equals compares, or equal options could land in different
     * hash buckets. Example: singleTop true and restoreState false give 31 after the second step.
     */
    override fun hashCode(): Int {
        var result = if (singleTop) 1 else 0
        result = 31 * result + (if (restoreState) 1 else 0)
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + (if (popUpToInclusive) 1 else 0)
        result = 31 * result + (if (popUpToSaveState) 1 else 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    /**
     * -1 is the default for the pop-up ID and all animations when their setters are never called.
     */
    class Builder {
        private var singleTop = false
        private var restoreState = false

        // popUp To by ID
        private var popUpToId = -1
        private var popUpToInclusive = false
        private var popUpToSaveState = false

        // popUp To by route
        private var popUpToRoute: String? = null

        private var enterAnim = -1
        private var exitAnim = -1
        private var popEnterAnim = -1
        private var popExitAnim = -1

        /**
         * Builds with the popUpTo route when one is set, otherwise with the popUpTo ID.
         */
        fun build() = popUpToRoute?.let { route ->
            NavOptions(
                singleTop, restoreState,
                route, popUpToInclusive, popUpToSaveState,
                enterAnim, exitAnim, popEnterAnim, popExitAnim
            )
        } ?: NavOptions(
            singleTop, restoreState,
            popUpToId, popUpToInclusive, popUpToSaveState,
            enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        /**
         * If application in single-top mode, there will be at most one copy of a given destination
         * on the top of the back stack.
         */
        fun setSingleTop(singleTop: Boolean) = apply { this.singleTop = singleTop }

        /**
         * Whether previously saved state should be restored.
         */
        fun setRestoreState(restoreState: Boolean) = apply { this.restoreState = restoreState }

        /**
         * If destination, or any of its parents, are found on the back stack, pop all destinations
         * off the stack until it is reached.
         *
         * @param destinationId the ID of a destination in the navigation graph that should pop up
         * @param inclusive     whether the given destination should also be popped
         * @param saveState     whether the state of the passed in destinationId should be saved
         *
         * @return this instance
         */
        fun setPopUpToId(
            destinationId: Int,
            inclusive: Boolean,
            saveState: Boolean = false
        ): Builder = apply {
            popUpToId = destinationId
            // Clears any route so that build() takes the ID path. Whichever pop-up setter is
            // called last wins.
            popUpToRoute = null
            popUpToInclusive = inclusive
            popUpToSaveState = saveState
        }

        /**
         * If destination, or any of its parents, are found on the back stack, pop all destinations
         * off the stack until it is reached.
         *
         * @param route     the route of a destination in the navigation graph that should pop up
         * @param inclusive     whether the given destination should also be popped
         * @param saveState     whether the state of the passed in route should be saved
         *
         * @return this instance
         */
        fun setPopUpToRoute(
            route: String,
            inclusive: Boolean,
            saveState: Boolean
        ): Builder = apply {
            popUpToRoute = route
            // Resets the ID to its default, since build() ignores the ID whenever a route is
            // present.
            popUpToId = -1
            popUpToInclusive = inclusive
            popUpToSaveState = saveState
        }

        /**
         * Sets a custom animation to use in place of the default enter animation.
         *
         * @param enterAnim animation to use as the enter animation
         *
         * @return this instance
         */
        fun setEnterAnim(enterAnim: Int) = apply { this.enterAnim = enterAnim }

        /**
         * Sets a custom animation to use in place of the default exit animation.
         *
         * @param exitAnim animation to use as the exit animation
         *
         * @return this instance
         */
        fun setExitAnim(exitAnim: Int) = apply { this.exitAnim = exitAnim }

        /**
         * Sets a custom animation to use in place of the default popEnter animation.
         *
         * @param popEnterAnim animation to use as the popEnter animation
         *
         * @return this instance
         */
        fun setPopEnterAnim(popEnterAnim: Int) =
            apply { this.popEnterAnim = popEnterAnim }

        /**
         * Sets a custom animation to use in place of the default popExit animation.
         *
         * @param popExitAnim animation to use as the popExit animation
         *
         * @return this instance
         */
        fun setPopExitAnim(popExitAnim: Int) =
            apply { this.popExitAnim = popExitAnim }
    }
}
