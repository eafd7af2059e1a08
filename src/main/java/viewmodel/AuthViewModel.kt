package viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthCommandImpl
import app.di2.DependencyProvider
import app.finish.FinishNavigation
import app.register.RegisterUserViewModel
import app.state.IOActionEntity
import app.state.InputEntity
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

/**
 * The state of the first-boot and sign-in screens, shared by the fragments of AuthActivity.
 */
class AuthViewModel(
    application: Application,
    private val finishActivityProvider: FinishNavigation.Navigator<(Activity) -> Unit>
) : AndroidViewModel(application) {

    private val command = AuthCommandImpl(application, viewModelScope)

    val registerUser = RegisterUserViewModel(object : DependencyProvider<RegisterUserViewModel.RegisterCommand> {
        override fun get() = command
    })

    val store = Store()

    inner class Store {
        /** The terms agreement check box; unchecked at first. */
        val agreeTerm = InputEntity.Factory(false)

        /** The registration form, empty at first. */
        val userInfoInput = InputEntity.Factory(RegisterUserInfoRequest())

        /**
         * Sends the form. A success leaves for the main screen; an error (e.g. the server's field
         * errors) stays on the form as the result.
         */
        val userInfoIo = IOActionEntity.IoActionHolder<Any> { onUpdate ->
            command.register(userInfoInput.flow.value.valueProvider()) { state ->
                onUpdate(state)
                finishActivityProvider.callback.takeIf { !state.isError }
            }
        }
    }
}
