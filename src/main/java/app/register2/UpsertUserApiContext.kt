package app.register2

import android.app.Activity
import app.api.ApiContext
import app.api.HttpResponse
import app.api.NormalApiContext
import app.state.UiState
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.dto.ValidErrorException
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import kotlinx.coroutines.CoroutineScope

fun <Res> upsertUserApiContext(
    coroutineScope: CoroutineScope,
    request: RegisterUserInfoRequest,
    callback: suspend (Res) -> Unit,
    onSuccess: (UiState<Any?>) -> (Activity.() -> Unit)?
): ApiContext<Res, RegisterUserInfoRequest> =
    NormalApiContext(
        onSuccess = callback,
        scope = coroutineScope,
        isChangeErrorSubType = request.isWorkerValidation
    ).withFallbacks(
        defaultErrorHandling = { apiContext: NormalApiContext<Res, RegisterUserInfoRequest> ->
            LantaRioCommand.defaultErrorHandling(apiContext) { activity: Activity, response: HttpResponse<*>, bodyString: String ->
                // Validation errors (HTTP 422) are passed on as a ValidErrorException.
                if (response.statusCode == 422) {
                    // A 422 response goes through the shared HTTP error handling before its
                    // message is parsed.
                    LantaRioCommand.handleHttpError(
                        statusCode = response.statusCode,
                        bodyString = bodyString,
                        activity = activity
                    )
                    // Nothing further happens when no message can be parsed or when onSuccess
                    // returns null. Otherwise the returned action runs on the activity with the
                    // wrapped exception.
                    LantaRioCommand.parseErrorMessage(bodyString)?.let { message ->
                        onSuccess(
                            UiState(exception = ValidErrorException(message))
                        )?.invoke(activity)
                    }
                } else {
                    // Every status other than 422 yields null from this handler.
                    null
                }
            }
        },
        defaultSuccessHandling = { apiContext: NormalApiContext<Res, RegisterUserInfoRequest> ->
            {
                // The success fallback only updates the loading state for this context.
                LantaRioCommand.setLoading(apiContext)
            }
        }
    )
