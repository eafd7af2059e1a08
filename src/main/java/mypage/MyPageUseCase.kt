/*
 * Holds the logic of a my-page screen. It copies the stored user into an editable registration
 * request, checks a new passcode, filters the FAQ list by a search text, and runs change-info,
 * change-passcode, logout and withdrawal requests through the injected Command. Each action holder
 * wraps one Command call. Its success callback first passes the result to the caller's completion
 * and then returns a Navigator screen. Requests read their input from the InputEntity and
 * ValidInputEntity factories through `flow.value` at the moment they run.
 */
package mypage

import app.di2.DependencyProvider
import jp.syteren.domain.entity.core.R
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.myPage.response.ResponseFaq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import app.state.InputEntity
import app.state.IOActionEntity
import jp.syteren.domain.entity.core.response.ResponseMessage
import app.state.RequestStore
import app.state.UiState
import app.state.ValidInputEntity

class MyPageUseCase<NavCallback>(
    private val dependency: Dependency<NavCallback>
) : DependencyProvider<MyPageUseCase.Dependency<NavCallback>> {
    /**
     * Hands back the same Dependency the use case was built with, so DependencyProvider users
     * reach its navigator, command and query.
     */
    override fun get(): Dependency<NavCallback> {
        return dependency
    }

    /**
     * Being an onEach stage, this copies data only while something collects userInfoFlow. States
     * without data are skipped. A null user keeps the current request instead of clearing it.
     */
    val userInfoFlow = dependency.query.baseUserInfo.store.onEach { info ->
        val userInfo = info.data ?: return@onEach
        registerUserInfoState.flow.value.update { current -> userInfo.user?.convert() ?: current }
    }

    /**
     * If no user data has been loaded, the stored passcode is null, so no input string can match.
     */
    fun isPasscodeMatching(inputPasscode: String): Boolean {
        val currentPasscode = dependency.query
            .baseUserInfo.store.value.data?.user?.passcode
        return inputPasscode == currentPasscode
    }

    /**
     * The checks run in this order and the first hit wins. For example, "12a" gives
     * require_only_number and "123" gives require_passcode_digit_count. An empty input passes the
     * digit check, because `all` is true on an empty string, and then fails the length check.
     * isDigit also accepts non-ASCII Unicode digits.
     */
    fun validatePasscode(inputPasscode: String): Int {
        return if (isPasscodeMatching(inputPasscode)) {
            R.string.error_same_passcode
        } else if (!inputPasscode.all { it.isDigit() }) {
            R.string.require_only_number
        } else if (inputPasscode.length != 4) {
            R.string.require_passcode_digit_count
        } else {
            R.string.empty_message
        }
    }

    companion object

    /**
     * Starts as an empty request and is filled by userInfoFlow once user data arrives.
     */
    val registerUserInfoState =
        InputEntity.Factory(RegisterUserInfoRequest())
    /**
     * The completion is called before the navigation target is picked. On error (e.g. the
     * server's field errors) the callback returns null so the screen stays put.
     */
    val registerUserInfoAction = IOActionEntity.IoActionHolder { completion: (UiState<Any>) -> Unit ->
        dependency.command.changeUserInfo(
            registerUserInfoState.flow.value.valueProvider()
        ) { res ->
            completion(res)
            dependency.navigator.backScreen.takeIf { !res.isError }
        }
    }
    /**
     * The button is enabled only for a passcode that validatePasscode accepts.
     */
    val passcodeValidation =
        ValidInputEntity.Factory("") { value ->
            validatePasscode(value) == R.string.empty_message
        }
    /**
     * Sends the current passcode input as the new password, then returns homeScreen.
     */
    val updatePasscodeAction =
        IOActionEntity.IoActionHolder { completion: (UiState<ResponseMessage>) -> Unit ->
            dependency.command.changePassword(passcodeValidation.flow.value.valueProvider()) { res ->
                completion(res)
                dependency.navigator.homeScreen
            }
        }
    /**
     * Returns loginScreen after passing the result to completion.
     */
    val logoutAction =
        IOActionEntity.IoActionHolder { completion: (UiState<ResponseMessage>) -> Unit ->
            dependency.command.logout { res ->
                completion(res)
                dependency.navigator.loginScreen
            }
        }
    /**
     * Returns completedWithdrawalScreen after passing the result to completion.
     */
    val withdrawalAction =
        IOActionEntity.IoActionHolder { completion: (UiState<ResponseMessage>) -> Unit ->
            dependency.command.withdrawal { res ->
                completion(res)
                dependency.navigator.completedWithdrawalScreen
            }
        }
    /**
     * With the initial empty text, filteredFaqList passes the FAQ store state through unfiltered.
     */
    val faqSearchState = InputEntity.Factory("")

    // Keeps only the FAQ entries whose question or answer contains the entered text
    val filteredFaqList = dependency.query.faqRepository.store
        .combine(faqSearchState.flow) { faqState, inputSource ->
            val query = inputSource.valueProvider().takeIf { it.isNotBlank() } ?: return@combine faqState
            // A missing response or a null list also returns the state as it is, so loading and
            // error states pass through.
            val faq = faqState.data ?: return@combine faqState
            val faqList = faq.faq ?: return@combine faqState
            // The match is case-sensitive, so "Pass" does not match "passcode". An entry whose
            // question and answer are both null is always dropped.
            faqState.withDataType(faq.copy(faq = faqList.filter {
                it.question?.contains(query) == true || it.answer?.contains(query) == true
            })
            )
        }
        .flowOn(Dispatchers.Default)

    /**
     * The screens shown after a successful call.
     */
    interface Navigator<NavCallback> {
        /** After the user info changed. */
        val backScreen: NavCallback
        /** After the passcode changed. */
        val homeScreen: NavCallback
        /** After logging out. */
        val loginScreen: NavCallback
        /** After withdrawing. */
        val completedWithdrawalScreen: NavCallback
    }

    /**
     * Each call runs its request; on success it hands the result to onSuccess, which returns the
     * screen to move to, or null to stay. Errors go to the default error dialogs.
     */
    interface Command<NavCallback> {
        fun logout(onSuccess: (UiState<ResponseMessage>) -> NavCallback?)

        fun withdrawal(onSuccess: (UiState<ResponseMessage>) -> NavCallback?)

        fun checkAuthState(onSuccess: () -> Unit)

        fun changeUserInfo(
            registerUserInfoRequest: RegisterUserInfoRequest,
            onSuccess: (UiState<Any>) -> NavCallback?
        )

        fun changePassword(newPassword: String, onSuccess: (UiState<ResponseMessage>) -> NavCallback?)
    }

    /**
     * The stores are StateFlows of UiState. isPasscodeMatching reads the user store's current
     * value directly, while the flows above react to its changes.
     */
    interface Query {
        val baseUserInfo: RequestStore<StateFlow<UiState<ResponseUserInfo>>, Any>
        val faqRepository: RequestStore<StateFlow<UiState<ResponseFaq>>, Any>
    }

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )
}
