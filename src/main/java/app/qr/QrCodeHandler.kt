/*
 * Turns a URI read from a QR code into an action. The link is classified and logged to analytics,
 * then it leads to a stamp request, a store-detail request, or a not-found message. Command, Query
 * and Navigator arrive together in Dependency, and get() returns it unchanged. Results reach the
 * UI through two state flows: the command receives failureMessageFlow to write its own errors, and
 * a successful stamp sets existBenefitFlow.
 */
package app.qr

import android.net.Uri
import app.di2.DependencyProvider
import app.state.UiState
import logging.AppLog
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.type.DeepLinkValueType
import jp.syteren.domain.entity.qr.dto.LogDeepLink
import jp.syteren.domain.entity.qr.request.RequestZenlaTo
import jp.syteren.domain.entity.qr.response.ResponseStampAcquisition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * NavCallback is whatever type the navigator returns. The handler only passes it back out of the
 * store-detail callback.
 */
class QrCodeHandler<NavCallback>(
    private val dependency: Dependency<NavCallback>,
    private val analyticsAction: (AnalyticsDataFactory) -> Unit,
    private val resourceResolver: (Int) -> String
) : DependencyProvider<QrCodeHandler.Dependency<NavCallback>> {

    interface Command<NavCallback> {
        fun acquireStamp(
            request: RequestZenlaTo,
            failureMessageFlow: MutableStateFlow<Pair<String, String?>?>,
            callback: (UiState<ResponseStampAcquisition>) -> Unit
        )

        fun openStoreDetail(
            storeDetailId: Int,
            failureMessageFlow: MutableStateFlow<Pair<String, String?>?>,
            callback: (UiState<Boolean>) -> NavCallback?
        )
    }

    interface Query

    interface Navigator<NavCallback> {
        fun navigateStoreDetail(isExistBenefit: Boolean?, storeDetailId: Int): NavCallback
    }

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    /**
     * 処理に失敗した時に表示するエラーメッセージ
     */
    val failureMessageFlow: MutableStateFlow<Pair<String, String?>?> = MutableStateFlow(null)

    /**
     * スタンプの取得に成功すると true になる
     */
    val existBenefitFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun get(): Dependency<NavCallback> {
        return dependency
    }

    /**
     * QRコードで解析したディープリンクを処理する。
     */
    fun handleDeepLink(uri: Uri) {
        AppLog.debug("QRコード::結果:$uri")
        // リンク先を判定する。
        val valueType: DeepLinkValueType = DeepLinkValueType.resolver(uri) ?: return
        // 読み取ったリンクをアナリティクスに渡す。
        analyticsAction(LogDeepLink(AnalyticsEventType.scan_qr, valueType))
        when (valueType) {
            is DeepLinkValueType.Stamp -> {
                // A stamp link whose payload cannot build a request is dropped without any
                // message.
                val zenlaToRequest = RequestZenlaTo.create(valueType.response) ?: return
                // スタンプ取得
                dependency.command.acquireStamp(zenlaToRequest, failureMessageFlow) {
                    // Only a successful acquisition touches existBenefitFlow. This class never
                    // sets it back to false, so it stays true after the first acquired stamp.
                    if (!it.isError) {
                        existBenefitFlow.update { true }
                    }
                }
            }
            is DeepLinkValueType.StoreDetail -> {
                val storeId = valueType.storeId ?: return
                dependency.command.openStoreDetail(storeId, failureMessageFlow) {
                    if (!it.isError) {
                        // The command's Boolean data becomes isExistBenefit for navigation. On
                        // error the callback returns null, so no navigation value is produced.
                        dependency.navigator.navigateStoreDetail(it.data, storeId)
                    } else {
                        null
                    }
                }
            }
            // 対応する画面が無い場合
            is DeepLinkValueType.NotExist -> failureMessageFlow.value =
                resourceResolver(QrMessages.notExist) to null
            // その他のリンクは何もしない
            else -> {}
        }
    }
}
