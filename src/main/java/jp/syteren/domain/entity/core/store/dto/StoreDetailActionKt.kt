@file:JvmName("StoreDetailActionKt")

package jp.syteren.domain.entity.core.store.dto

/**
 * mock用アクション
 */
fun mockStoreDetailAction() = StoreDetailAction(
    navStoreTopRight = { },
    navWebViewFloorMap = { },
    navPdfFloorMap = { },
    callPhoneAction = { }
)
