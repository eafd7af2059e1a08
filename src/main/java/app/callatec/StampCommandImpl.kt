/*
 * Sends three kinds of user requests to the server (coupon use, stamp acquisition and
 * citizen-service use), each by building a LantaRioCommand from three pieces. A factory turns the
 * request into a deferred suspend API call. A NormalApiContext carries the success callback, the
 * shared coroutine scope and the request. withFallbacks then attaches an error mapper for server
 * responses and an exception mapper for thrown errors. Error mappers are built per call because
 * they capture the caller's onError, while factories and exception mappers hold no fields and are
 * shared through companion instances.
 */
package app.callatec

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api.NormalApiContext
import app.api2.AppApiClient
import app.database.LocalDatabase
import app.di2.FeatureDependencies
import app.state.UiState
import lantario.LantaRioCommand
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import io.realm.RealmQuery
import io.realm.Realm
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogCoupon
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.domain.entity.qr.request.RequestZenlaTo
import jp.syteren.domain.entity.qr.response.ResponseStampAcquisition

/**
 * The context is kept for the analytics posts made by CouponLogPoster, and the coroutine scope is
 * passed into every NormalApiContext so all three commands run their calls in it.
 */
class StampCommandImpl(private val context: Context, private val coroutineScope: CoroutineScope) :
    FeatureDependencies.Commands<(Activity) -> Unit> {
    private val controlType: MutableLiveData<MainActivityControlType> = MutableLiveData()

    /**
     * クーポンを使う
     */
    override fun useCoupon(
        requestUseCoupon: RequestCouponUse,
        onSuccess: (UiState<Any>) -> Unit,
        onError: (Pair<String, Int?>) -> Unit
    ) {
        // The success callback first queries locally stored Coupon rows limited to the request's
        // couponIds and hands them to CouponLogPoster. It then wraps the server's ResponseMessage
        // in a UiState for onSuccess. Error responses go to a new UseCouponErrorMapper and
        // exceptions go to the shared exception mapper.
        LantaRioCommand(
            UseCouponFactory.instance,
            NormalApiContext<ResponseMessage, RequestCouponUse>(
                callback = {
                    LocalDatabase.query(Coupon::class.java, CouponQueryBuilder(
                        requestUseCoupon), CouponLogPoster(this))
                    onSuccess(UiState(it))
                } , coroutineScope, requestUseCoupon)
                .withFallbacks(UseCouponErrorMapper(onError), UseCouponExceptionMapper.instance)
        )
    }


    override fun acquireZenlaTo(requestZenlaTo: RequestZenlaTo,
                                errorMessageStore: MutableStateFlow<Pair<String, String>>,
                                onSuccess: (UiState<ResponseStampAcquisition?>) -> Unit,
                                onError: (Pair<String, Int?>) -> Unit) {
        // Unlike useCoupon, success here only wraps the ResponseStampAcquisition in a UiState, and
        // nothing is read from or logged to the local database. Errors go through
        // SendStampErrorMapper, which also accepts a missing response.
        LantaRioCommand(
            SendStampFactory.instance,
            NormalApiContext<ResponseStampAcquisition, RequestZenlaTo>(
                callback = { onSuccess(UiState(it)) }, coroutineScope, requestZenlaTo)
                .withFallbacks(SendStampErrorMapper(onError), SendStampExceptionMapper.instance)
        )
    }

    /**
     * 市民サービスを使う
     */
    override fun useCitizenService(requestUseCitizenService: RequestUseCitizenService,
                                   onSuccess: (UiState<ResponseUseCitizenService>) -> Unit,
                                   onError: (Pair<String, Int?>) -> Unit) {
        // Follows the same pattern as acquireZenlaTo: the response is wrapped in a UiState and
        // passed to onSuccess with no local side effects.
        LantaRioCommand(
            UseCitizenServiceFactory.instance,
            NormalApiContext<ResponseUseCitizenService, RequestUseCitizenService>(
                callback = { onSuccess(UiState(it)) }, coroutineScope, requestUseCitizenService)
                .withFallbacks(UseCitizenServiceErrorMapper(onError), UseCitizenServiceExceptionMapper.instance)
        )
    }
    /**
     * Holds no fields, so one shared instance serves every coupon call. It passes thrown errors to
     * LantaRioCommand.defaultServerErrorHandling with false as the second argument.
     */
    private class UseCouponExceptionMapper :
        Function1<NormalApiContext<ResponseMessage, RequestCouponUse>, suspend (Throwable) -> Unit> {
        override fun invoke(it: NormalApiContext<ResponseMessage, RequestCouponUse>) =
            LantaRioCommand.defaultServerErrorHandling(it, false)

        companion object {
            val instance: UseCouponExceptionMapper = UseCouponExceptionMapper()
        }
    }

    /**
     * onError receives the message first and t.code() second. The request context passed to invoke is
     * not read.
     */
    private class UseCouponErrorMapper(
        private val onError: (Pair<String, Int?>) -> Unit
    ) : Function1<NormalApiContext<ResponseMessage, RequestCouponUse>,
            suspend (Response<ResponseMessage>, String) -> Unit> {
        /**
         * For example, a response with HTTP code 400 and message "m" reaches onError as Pair("m",
         * 400).
         */
        override fun invoke(it: NormalApiContext<ResponseMessage, RequestCouponUse>): suspend (Response<ResponseMessage>, String) -> Unit =
            { t: Response<ResponseMessage>, message: String ->
                onError(Pair(message, t.code()))
            }
    }

    /**
     * Holds the outer command only to reach its context for FirebaseKarteDispatcher. The Realm
     * argument is ignored.
     */
    private class CouponLogPoster(private val stampCommand: StampCommandImpl) : (Realm, List<Coupon>) -> Unit {
        /**
         * Posts one use_coupon LogCoupon event per coupon, so three matched coupons give three
         * posts and an empty result posts nothing.
         */
        private fun postLogCoupon(coupon: List<Coupon>) {
            coupon.forEach {
                FirebaseKarteDispatcher.post(
                    stampCommand.context,
                    LogCoupon(AnalyticsEventType.use_coupon, it)
                )
            }
        }

        override fun invoke(p1: Realm, p2: List<Coupon>) {
            postLogCoupon(p2)
        }
    }

    /**
     * クーポンのクエリをリクエストのcouponIdsに含まれるものに絞り込む
     */
    private class CouponQueryBuilder(private val use: RequestCouponUse) :
        Function1<RealmQuery<Coupon>, RealmQuery<Coupon>> {
        /**
         * Builds an "in" filter on the id field from the couponIds list. For ids 5 and 9, only
         * coupons whose id is 5 or 9 match, so a coupon missing from the local database gets no
         * log event.
         */
        override fun invoke(it: RealmQuery<Coupon>): RealmQuery<Coupon> =
            it.`in`("id", use.couponIds.toTypedArray())
    }

    private class UseCouponFactory : Function1<RequestCouponUse?,
            (suspend () -> Response<ResponseMessage>)?> {
        /**
         * A null request yields null instead of a call. Otherwise the returned suspend lambda
         * captures the request and sends postCouponUse only when it is invoked.
         */
        override fun invoke(use: RequestCouponUse?): (suspend () -> Response<ResponseMessage>)? = use?.let {
            suspend {
                AppApiClient.service.postCouponUse(it)
            }
        }
        /**
         * A single shared instance is enough because the factory holds no fields.
         */
        companion object {
            val instance: UseCouponFactory = UseCouponFactory()
        }
    }

    private class SendStampFactory : Function1<RequestZenlaTo?,
            (suspend () -> Response<ResponseStampAcquisition>)?> {
        /**
         * Uses the same deferral as UseCouponFactory: postStampAcquisition is not called until the
         * lambda runs, and a null stamp request gives null.
         */
        override fun invoke(stamp: RequestZenlaTo?): (suspend () -> Response<ResponseStampAcquisition>)? = stamp?.let {
            suspend {
                AppApiClient.service.postStampAcquisition(it)
            }
        }

        companion object {
            val instance: SendStampFactory = SendStampFactory()
        }
    }

    /**
     * Uses the same delegation as UseCouponExceptionMapper, typed for the stamp acquisition
     * context.
     */
    private class SendStampExceptionMapper :
        Function1<NormalApiContext<ResponseStampAcquisition, RequestZenlaTo>, suspend (Throwable) -> Unit> {
        override fun invoke(it: NormalApiContext<ResponseStampAcquisition, RequestZenlaTo>) =
            LantaRioCommand.defaultServerErrorHandling(it, false)

        companion object {
            val instance: SendStampExceptionMapper = SendStampExceptionMapper()
        }
    }

    private class SendStampErrorMapper(
        private val onError: (Pair<String, Int?>) -> Unit
    ) : Function1<NormalApiContext<ResponseStampAcquisition, RequestZenlaTo>,
            suspend (Response<ResponseStampAcquisition>?, String) -> Unit> {
        /**
         * The response here is nullable. When none is present, onError gets the message with a
         * null code, such as Pair("m", null); otherwise the response's HTTP code is passed along.
         */
        override fun invoke(it: NormalApiContext<ResponseStampAcquisition, RequestZenlaTo>): suspend (Response<ResponseStampAcquisition>?, String) -> Unit =
            { t: Response<ResponseStampAcquisition>?, message: String ->
                onError.invoke(Pair(message, t?.code())) }
    }

    private class UseCitizenServiceFactory : Function1<RequestUseCitizenService?,
            (suspend () -> Response<ResponseUseCitizenService>)?> {
        /**
         * Mirrors the other factories for postUseCitizenService: a null request gives null, and
         * the call is deferred until the lambda is invoked.
         */
        override fun invoke(service: RequestUseCitizenService?): (suspend () -> Response<ResponseUseCitizenService>)? = service?.let {
            suspend {
                AppApiClient.service.postUseCitizenService(it)
            }
        }

        companion object {
            val instance: UseCitizenServiceFactory = UseCitizenServiceFactory()
        }
    }

    /**
     * Calls the same default handling with false, so all three commands handle thrown errors the
     * same way.
     */
    private class UseCitizenServiceExceptionMapper :
        Function1<
                NormalApiContext<ResponseUseCitizenService, RequestUseCitizenService>, suspend (Throwable) -> Unit> {
        override fun invoke(
            it: NormalApiContext<ResponseUseCitizenService, RequestUseCitizenService>
        ) =
            LantaRioCommand.defaultServerErrorHandling(it, false)

        companion object {
            val instance: UseCitizenServiceExceptionMapper = UseCitizenServiceExceptionMapper()
        }
    }

    /**
     * Same shape as UseCouponErrorMapper: the message first, then t.code().
     */
    private class UseCitizenServiceErrorMapper(
        private val onError: (Pair<String, Int?>) -> Unit
    ) : Function1<
            NormalApiContext<ResponseUseCitizenService, RequestUseCitizenService>,
            suspend (Response<ResponseUseCitizenService>, String) -> Unit> {
        /**
         * The response parameter is non-null here, unlike in SendStampErrorMapper, so the code in
         * the pair comes straight from t.code().
         */
        override fun invoke(
            it: NormalApiContext<ResponseUseCitizenService, RequestUseCitizenService>
        ): suspend (Response<ResponseUseCitizenService>, String) -> Unit = {
            t: Response<ResponseUseCitizenService>, message: String ->
            onError(Pair(message, t.code())) }
    }
}
