/*
 * Collects the fields for a stamp-press event from either an Error or a Success stamp result,
 * URL-decoding the ids and entry mode as UTF-8. create() then writes the non-null fields into the
 * screen type's analyticsData map. For an Error, the shop fields are null, the stamp values come
 * from its stampSuccess, is_success is "0", and error_code is the Int half of apiErrorResponse.
 * For a Success, the store id and name are decoded only when present, is_success is "1", and
 * error_code stays null.
 */
package jp.syteren.domain.entity.core.analytics

import java.net.URLDecoder

import jp.syteren.domain.entity.core.type.ElectronicStampResultType
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

/**
 * The primary constructor is private, so instances come only from the two secondary constructors.
 * electronicStampScreenType is the only field readable outside the class.
 */
class LogDStampPress private constructor(
    private val shopID: String?,
    private val shopName: String?,
    private val dStampId: String?,
    private val dStampInternalId: String?,
    private val errorCode: String?,
    private val isSuccess: String?,
    private val entryMode: String?,
    internal val electronicStampScreenType: ElectronicStampScreenType,
    private val timeStamp: String?
) {

    /**
     * コンストラクタ
     * @param electronicStampResultType API結果
     * @param electronicStampScreenType スクリーン種別
     * @param formattedDatetime ログ時間
     * @param apiErrorResponse APIエラー結果
     */
    constructor(
        electronicStampResultType: ElectronicStampResultType.Error,
        electronicStampScreenType: ElectronicStampScreenType,
        formattedDatetime: String,
        apiErrorResponse: Pair<String, Int>
    ) : this(
        shopID = null,
        shopName = null,
        dStampId = URLDecoder.decode(
            electronicStampResultType.stampSuccess.stampId,
            "UTF-8"
        ),
        dStampInternalId = URLDecoder.decode(
            electronicStampResultType.stampSuccess.stampInternalId,
            "UTF-8"
        ),
        errorCode = apiErrorResponse.second.toString(),
        isSuccess = "0",
        entryMode = URLDecoder.decode(
            electronicStampResultType.stampSuccess.entryMode,
            "UTF-8"
        ),
        electronicStampScreenType = electronicStampScreenType,
        timeStamp = formattedDatetime
    )

    /**
     * コンストラクタ
     * @param electronicStampResultType API結果
     * @param electronicStampScreenType スクリーン種別
     * @param formattedDatetime ログ時間
     */
    constructor(
        electronicStampResultType: ElectronicStampResultType.Success,
        electronicStampScreenType: ElectronicStampScreenType,
        formattedDatetime: String
    ) : this(
        shopID = electronicStampResultType.storeId?.let {
            // let skips decoding when storeId is null, which leaves shopID null so that create()
            // omits shop_id.
            URLDecoder.decode(
                it,
                "UTF-8"
            )
        },
        shopName = electronicStampResultType.storeName?.let {
            // The same rule applies to the store name: a null storeName leaves shop_name out of
            // the map.
            URLDecoder.decode(
                it,
                "UTF-8"
            )
        },
        dStampId = URLDecoder.decode(
            electronicStampResultType.stampId,
            "UTF-8"
        ),
        dStampInternalId = URLDecoder.decode(
            electronicStampResultType.stampInternalId,
            "UTF-8"
        ),
        errorCode = null,
        isSuccess = "1",
        entryMode = URLDecoder.decode(
            electronicStampResultType.entryMode,
            "UTF-8"
        ),
        electronicStampScreenType = electronicStampScreenType,
        timeStamp = formattedDatetime
    )

    /**
     * 追加イベント情報を生成
     * @return 追加イベント情報
     */
    fun create(): MutableMap<String, Any> {
        // apply returns the analyticsData map itself after writing, so callers get that map with
        // these keys added. A null field skips its key and leaves any value already stored under
        // it.
        return electronicStampScreenType.analyticsData.apply {
            shopID?.let { this["shop_id"] = it }
            shopName?.let { this["shop_name"] = it }
            dStampId?.let { this["dstamp_id"] = it }
            dStampInternalId?.let { this["dstamp_internal_id"] = it }
            // Set only on the Error path. For example, an apiErrorResponse whose second value is
            // 500 gives "500", and its first value is not used.
            errorCode?.let { this["error_code"] = it }
            isSuccess?.let { this["is_success"] = it }
            entryMode?.let { this["entry_mode"] = it }
            // Written on every call, whatever the result type, from viewAnalyticsType.name.
            this["previous_screen_name"] = electronicStampScreenType.viewAnalyticsType.name
            timeStamp?.let { this["timestamp"] = it }
        }
    }
}
