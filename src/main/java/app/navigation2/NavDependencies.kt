/*
 * Wraps CitizenServiceNavigation for a generic callback type. Its navigator, command and query
 * travel together in one Dependency value, which is passed to the parent and also kept as a
 * property.
 */
package app.navigation2

import app.store.navigation.CitizenServiceNavigation

class NavDependencies<NavCallback>(dependency: Dependency<NavCallback>) : CitizenServiceNavigation<NavCallback>(dependency) {

    var enabled = false
    val dependency: Dependency<NavCallback> = dependency

    data class Dependency<NavCallback>(
        override val navigator: Navigator<NavCallback>,
        override val command: Command<NavCallback>,
        override val query: Query,
    ) : CitizenServiceNavigation.Dependencies<NavCallback>(navigator, command, query) {
        /**
         * Two Dependency values are equal when their navigator, command and query are all equal.
         * This matches the generated hashCode, which uses the same three properties.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Dependency<*>) return false
            if (navigator != other.navigator) return false
            if (command != other.command) return false
            if (query != other.query) return false
            return true
        }
    }

    interface Navigator<NavCallback> : CitizenServiceNavigation.StoreNavigator<NavCallback>

    interface Command<NavCallback> : CitizenServiceNavigation.StoreCommand<NavCallback>

    interface Query : CitizenServiceNavigation.StoreQuery
}
