package action

import app.di2.DependencyProvider
import app.usecase.StampCommand
import query.Query

/** The stamp feature's navigator, command and query, handed out as one dependency. */
class ActionCreator<NavCallback>(private val dependency: Dependency<NavCallback>) :
    DependencyProvider<ActionCreator.Dependency<NavCallback>> {

    /** Builds the navigation step that opens the screen of [popupId] (a store id). */
    interface Navigator<NavCallback> {
        fun create(popupId: Int): NavCallback
    }

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val commander: StampCommand.ActionCommand<NavCallback>,
        val query: Query.StampQuery,
    )

    override fun get(): Dependency<NavCallback> = dependency
}
