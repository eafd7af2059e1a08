package jp.syteren.domain.entity.info.dto

/**
 * お知らせ詳細画面アクション関連
 */
data class InfoDetailAction(
    val openFile: (String) -> Unit,
    val openUrl: (String) -> Unit,
    val navStoreDetail: (Int) -> Unit,
    val callPhoneAction: (String) -> Unit
)
