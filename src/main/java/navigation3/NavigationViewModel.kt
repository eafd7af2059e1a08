/*
 * Builds one StampQueryImpl on viewModelScope and shares it with an ActionCreator and a
 * StampAnimationController. The creator is exposed through actionCreator() and the navigator
 * override, and the controller through useCase().
 */
package navigation3

import android.app.Activity
import android.app.Application

import androidx.lifecycle.viewModelScope

import app.stamp.StampCommandImpl
import app.stamp.StampQueryImpl
import app.stamp3.StampAnimationController
import app.stamp3.StampAnimationSource
import app.stamp3.StampGiftStoreNavigator

import action.ActionCreator
import viewmodel.BaseViewModel

class NavigationViewModel(application: Application, navigator: ActionCreator.Navigator<(Activity) -> Unit>) :
    BaseViewModel<ActionCreator.Dependency<(Activity) -> Unit>>(application) {
    /**
     * Declared first because Kotlin runs property initializers in order, and both creator and
     * animationController read stampQuery while they are being built.
     */
    private val stampQuery = StampQueryImpl(context = application, coroutineScope = viewModelScope)
    private val creator = ActionCreator(
        ActionCreator.Dependency(
            navigator = navigator,
            commander = StampCommandImpl(context = application, viewModelScope, stampQuery),
            query = stampQuery
        )
    )

    fun actionCreator(): ActionCreator<(Activity) -> Unit> = creator

    override val navigator get() = creator

    /** The stamp gifts' store detail and citizen service use, and the stamp cards' animation events. */
    private val animationController = StampAnimationSource(application, StampCommandImpl(application, viewModelScope, stampQuery), stampQuery)
        .let { StampAnimationController(StampAnimationController.Dependency(StampGiftStoreNavigator, it, it)) }
    /**
     * One StampAnimationSource fills two Dependency slots. Its StampCommandImpl is a second
     * instance, separate from the creator's.
     */
    fun useCase() = animationController
}
