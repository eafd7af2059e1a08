/*
 * Models the outcome of an electronic stamp scan: get turns a flat string map into one of three
 * verified Success variants, and each Error variant wraps the Success variant it belongs to.
 * handleErrorResponse separately maps a response code to text for the user. Each Success variant
 * makes non-null the field its kind depends on, and get checks that field before building it.
 */
package jp.syteren.domain.entity.core.type

import android.content.Context
import jp.syteren.domain.entity.core.R

/**
 * 401, 426, 404 and 500/429 pick fixed resource strings; only 400 and 422 return the errorMessage
 * passed in; any other code, such as 503, gets the server_error_title string.
 */
fun handleErrorResponse(context:Context,responseCode: Int, errorMessage: String): String {
    return when (responseCode) {
        401 -> context.getString(R.string.auth_error_body)
        426 -> context.getString(R.string.app_version_error_body)
        500,429 -> context.getString(R.string.server_error_body)
        400 -> errorMessage
        404 -> context.getString(R.string.period_error_body)
        422 -> errorMessage
        else -> context.getString(R.string.server_error_title)
    }
}

sealed interface ElectronicStampResultType {

    sealed class Success : ElectronicStampResultType {
        /**
         * All shared fields are nullable here; each subclass narrows the one field its kind
         * requires.
         */
        abstract val resultType: String?
        abstract val verified: String?
        abstract val stampId: String?
        abstract val stampInternalId: String?
        abstract val entryMode: String?
        abstract val storeId: String?
        abstract val storeName: String?
        abstract val settingPlace: String?
    }

    sealed class Error : ElectronicStampResultType {
        /**
         * Each Error variant overrides this with its own Success subclass, so CouponServerError
         * always holds a Coupon.
         */
        abstract val stampSuccess: Success
    }

    /**
     * storeId is non-null here, unlike in the base, and get builds this only when store_id is
     * present.
     */
    data class CitizenService(override val resultType : String?,
                              override val verified : String?,
                              override val stampId : String?,
                              override val stampInternalId : String?,
                              override val entryMode : String?,
                              override val storeId : String,
                              override val storeName : String?,
                              override val settingPlace : String?,
                              val privilegeName : String?) : Success()

    /**
     * qrCodeId and token are non-null, and get builds this only when qrcode_id and token are both
     * present.
     */
    data class StampRally(override val resultType : String?,
                          override val verified : String?,
                          override val stampId : String?,
                          override val stampInternalId : String?,
                          override val entryMode : String?,
                          override val storeId : String?,
                          override val storeName : String?,
                          override val settingPlace : String?,
                          val checkPointName : String?,
                          val qrCodeId : String,
                          val token : String) : Success()

    /**
     * couponId is non-null, and get builds this only when coupon_id is present.
     */
    data class Coupon(override val resultType : String?,
                      override val verified : String?,
                      override val stampId : String?,
                      override val stampInternalId : String?,
                      override val entryMode : String?,
                      override val storeId : String?,
                      override val storeName : String?,
                      override val settingPlace : String?,
                      val couponId : String) : Success()

    data class CitizenServiceServerError(override val stampSuccess : CitizenService) : Error()

    data class StampRallyServerError(override val stampSuccess : StampRally) : Error()

    data class CouponServerError(override val stampSuccess : Coupon) : Error()

    companion object {
        fun get(result : Map<String, String>) : Success? {
            // Missing keys read as null; every key is read up front even though each variant uses
            // only some of them.
            val resultType = result["result_type"]
            val verified = result["verified"]
            val stampId = result["stamp_id"]
            val stampInternalId = result["stamp_internal_id"]
            val entryMode = result["entry_mode"]
            val storeId = result["store_id"]
            val storeName = result["store_name"]
            val settingPlace = result["setting_place"]

            val qrCodeId = result["qrcode_id"]
            val token = result["token"]
            val checkPointName = result["check_point_name"]
            val couponId = result["coupon_id"]

            val privilegeName = result["privilege_name"]

            // Branches are tried in order, and all of them require verified to be exactly "1"; the
            // null checks smart-cast the required fields for the constructors. Example:
            // {result_type=coupon, verified=1, coupon_id=7} gives a Coupon with couponId 7 and the
            // other fields null, while verified=0 gives null.
            return if(resultType == "citizenService" && storeId != null && verified == "1") {
                CitizenService(resultType = resultType,
                    verified = verified,
                    stampId = stampId,
                    stampInternalId = stampInternalId,
                    entryMode = entryMode,
                    storeId = storeId, storeName = storeName,
                    settingPlace = settingPlace,
                    privilegeName = privilegeName)
            }
            else if(resultType == "otherStampCard" && qrCodeId != null && token != null && verified == "1") {
                StampRally(resultType = resultType,
                    verified = verified,
                    stampId = stampId,
                    stampInternalId = stampInternalId,
                    entryMode = entryMode,
                    storeId = storeId, storeName = storeName,
                    settingPlace = settingPlace,
                    checkPointName = checkPointName,
                    qrCodeId = qrCodeId,
                    token = token)
            }
            else if(resultType == "coupon" && couponId != null && verified == "1") {
                Coupon(resultType = resultType,
                    verified = verified,
                    stampId = stampId,
                    stampInternalId = stampInternalId,
                    entryMode = entryMode,
                    storeId = storeId, storeName = storeName,
                    settingPlace = settingPlace,
                    couponId = couponId)
            }
            else {
                // An unknown result_type, an unverified result or a missing required field all end
                // here.
                null
            }
        }
    }

}
