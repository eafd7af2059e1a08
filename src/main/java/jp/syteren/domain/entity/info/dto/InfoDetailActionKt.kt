/*
 * Builds an InfoDetailAction whose four callbacks are empty lambdas, so calling any of them has no
 * effect.
 */
@file:JvmName("InfoDetailActionKt")

package jp.syteren.domain.entity.info.dto

fun mockInfoDetailAction(): InfoDetailAction {
    return InfoDetailAction(
        openFile = {},
        openUrl = {},
        navStoreDetail = {},
        callPhoneAction = {}
    )
}
