package app.register

import android.app.Activity
import app.di2.DependencyProvider
import app.state.UiState
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

/**
 * Sign-in and registration of the user; dependency gives the command that talks to the server
 * (app.auth2.AuthCommandImpl).
 */
class RegisterUserViewModel(val dependency: DependencyProvider<RegisterCommand>) {

    /** What the registration reads from the app (app.auth2.ContextHolder). */
    interface RegisterQuery

    interface RegisterCommand {
        /** Signs in with the stored credentials; onUnauthorized runs when the server refuses them. */
        suspend fun requestAuth(onCommand: (UiState<Boolean>) -> ((Activity) -> Unit)?, onUnauthorized: () -> Unit)

        /** Reads the credentials from the sign-in page's success URL, then checks the registration. */
        suspend fun completeAuth(authSuccessUrl: String, onCommand: (UiState<Boolean>) -> ((Activity) -> Unit)?): Unit?

        fun register(registerUserInfoRequest: RegisterUserInfoRequest, onSuccess: (UiState<Any>) -> ((Activity) -> Unit)?)
    }
}
