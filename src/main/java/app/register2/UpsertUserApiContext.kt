package app.register2

import android.app.Activity
import app.api.ApiContext
import app.api.NormalApiContext
import app.state.UiState
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.dto.ValidErrorException
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * The context of a user registration or update. The request goes out with isWorkerValidation()
 * applied; a 422 shows the shared dialog and then hands a ValidErrorException to onSuccess, so
 * the form can show the server's field errors.
 */
@Suppress("UNCHECKED_CAST")
fun <Res> upsertUserApiContext(
    coroutineScope: CoroutineScope,
    request: RegisterUserInfoRequest,
    callback: suspend (Res) -> Unit,
    onSuccess: (UiState<Any>) -> ((Activity) -> Unit)?
): ApiContext<Res, RegisterUserInfoRequest> =
    NormalApiContext<Res, RegisterUserInfoRequest>(
        callback = callback as suspend (Res?) -> Unit,
        coroutineScope = coroutineScope,
        request = request.isWorkerValidation()
    ).withFallbacks(
        { apiContext: NormalApiContext<Res, RegisterUserInfoRequest> ->
            LantaRioCommand.defaultErrorHandling(apiContext) { activity: Activity, response: Response<Res>, bodyString: String ->
                // Validation errors (HTTP 422) are passed on as a ValidErrorException.
                if (response.code() == 422) {
                    // A 422 response goes through the shared HTTP error handling before its
                    // message is parsed.
                    LantaRioCommand.handleHttpError(response.code(), bodyString, activity)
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
        { apiContext -> LantaRioCommand.defaultServerErrorHandling(apiContext) }
    )
