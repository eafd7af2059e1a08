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
import app.state.IoActionEntity
import app.state.RequestStore
import app.state.UiState
import app.state.ValidInputEntity

/**
 * Wires the my-page screens to injected navigation, commands and queries, and holds their form
 * state and actions.
 */
class MyPageUseCase<NavCallback>(
    private val dependency: Dependency<NavCallback>
) : DependencyProvider<MyPageUseCase.Dependency<NavCallback>> {
    override fun get(): Dependency<NavCallback> {
        return dependency
    }

    /**
     * The update runs only while this flow is collected, so it can use registerUserInfoState even
     * though that property is declared below. A user of null keeps the current form.
     */
    val userInfoFlow = dependency.query.userInfoQuery.store.onEach { info ->
        val userInfo = info.data ?: return@onEach
        registerUserInfoState.flow.value.update { userInfo.user?.convert() ?: this }
    }

    /**
     * With no user loaded, the stored passcode is null and no input matches.
     */
    fun isPasscodeMatching(inputPasscode: String): Boolean {
        val currentPasscode = dependency.query
            .userInfoQuery.store.value.data?.user?.passcode
        return inputPasscode == currentPasscode
    }

    /**
     * Returns a string resource ID, and empty_message means valid. The checks run in order, so
     * reusing the current passcode wins over other errors. "12a" gives require_only_number, and
     * "12345" gives require_passcode_digit_count.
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

    val registerUserInfoState =
        InputEntity.InputEntityFactory(RegisterUserInfoRequest())
    /**
     * The completion is called before the navigation target is picked. On error the callback
     * returns null so the screen stays put.
     */
    val registerUserInfoAction = IoActionEntity.IoActionHolder { completion: (UiState<Any>) -> Unit ->
        dependency.command.registerUserInfo(
            registerUserInfoState.flow.value.valueProvider()
        ) { res ->
            completion(res)
            if (res.isError()) {
                null
            } else {
                dependency.navigator.passcodeScreen
            }
        }
    }
    /**
     * Only the length is checked here. The digits-only rule lives in validatePasscode.
     */
    val passcodeValidation =
        ValidInputEntity.ValidInputEntityFactory("") { value ->
            value.length == 4
        }
    val updatePasscodeAction =
        IoActionEntity.IoActionHolder { completion: (UiState<Any>) -> Unit ->
            dependency.command.updatePasscode(passcodeValidation.flow.value.valueProvider()) { res ->
                completion(res)
                if (res.isError()) {
                    null
                } else {
                    dependency.navigator.backScreen
                }
            }
        }
    val fetchFaqAction =
        IoActionEntity.IoActionHolder { completion: (UiState<Any>) -> Unit ->
            dependency.command.fetchFaqList { res ->
                completion(res)
                if (res.isError()) {
                    null
                } else {
                    dependency.navigator.userInfoScreen
                }
            }
        }
    val fetchUserInfoAction =
        IoActionEntity.IoActionHolder { completion: (UiState<Any>) -> Unit ->
            dependency.command.fetchUserInfo { res ->
                completion(res)
                if (res.isError()) {
                    null
                } else {
                    dependency.navigator.faqScreen
                }
            }
        }
    /**
     * Holds the text filteredFaqList searches with.
     */
    val inputPasscodeState = InputEntity.InputEntityFactory("")

    // Keeps only the FAQ entries whose question or answer contains the entered text
    val filteredFaqList = dependency.query.faqListQuery.store
        .combine(inputPasscodeState.flow) { faqState, inputSource ->
            val query = inputSource.valueProvider().takeIf { it.isNotBlank() } ?: return@combine faqState
            // A blank query, missing data or a null list passes the state through unchanged.
            val faq = faqState.data ?: return@combine faqState
            val faqList = faq.faq ?: return@combine faqState
            // Matching is case-sensitive, and entries with both fields null are dropped. The
            // filtering runs on Dispatchers.Default.
            faqState.withDataType(faq.copy(faq = faqList.filter {
                it.question?.contains(query) == true || it.answer?.contains(query) == true
            })
            )
        }
        .flowOn(Dispatchers.Default)

    interface Navigator<NavCallback> {
        val userInfoScreen: NavCallback
        val passcodeScreen: NavCallback
        val backScreen: NavCallback
        val faqScreen: NavCallback
    }

    /**
     * Callbacks return the screen to move to, or null to stay.
     */
    interface Command<NavCallback> {
        fun registerUserInfo(
            request: RegisterUserInfoRequest,
            callback: (res: UiState<Any>) -> NavCallback?
        )

        fun updatePasscode(
            passcode: String,
            callback: (res: UiState<Any>) -> NavCallback?
        )

        fun fetchFaqList(
            callback: (res: UiState<Any>) -> NavCallback?
        )

        fun fetchUserInfo(
            callback: (res: UiState<Any>) -> NavCallback?
        )

        fun runAction(action: () -> Unit)
    }

    interface Query {
        val userInfoQuery: RequestStore<StateFlow<UiState<ResponseUserInfo>>, Any>
        val faqListQuery: RequestStore<StateFlow<UiState<ResponseFaq>>, Any>
    }

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )
}
