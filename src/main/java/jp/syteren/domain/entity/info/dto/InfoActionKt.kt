/*
 * Builds an InfoAction whose three callbacks ignore their argument and do nothing.
 */
@file:JvmName("InfoActionKt")

package jp.syteren.domain.entity.info.dto

fun mockInfoAction(): InfoAction {
    return InfoAction(
        navNative = {},
        navWebDetail = {},
        updateSelectedCategory = {}
    )
}
