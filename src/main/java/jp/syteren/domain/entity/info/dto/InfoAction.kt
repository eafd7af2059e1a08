/*
 * Bundles the announcement screen's callbacks, so that opening an announcement goes to a web or
 * native detail handler depending on its URL.
 */
package jp.syteren.domain.entity.info.dto

import jp.syteren.domain.entity.info.responce.Announcement
import jp.syteren.domain.entity.info.responce.AnnouncementCategory

data class InfoAction(
    /**
     * アナウンスデータのURLがない場合のイベント処理
     */
    private val navNative: (Announcement) -> Unit,
    /**
     * お知らせデータのURLがある場合のイベント処理
     */
    private val navWebDetail: (Announcement) -> Unit,
    /**
     * 選択中のカテゴリーを更新する処理
     */
    val updateSelectedCategory: (AnnouncementCategory) -> Unit
) {
    fun navDetail(announcement: Announcement) {
        val url = announcement.webviewUrl
        // A null or empty webviewUrl goes to navNative, and any other string, even whitespace,
        // goes to navWebDetail.
        if (!url.isNullOrEmpty()) {
            // WEBの詳細に遷移する
            navWebDetail(announcement)
        } else {
            // NATIVEの詳細に遷移する
            navNative(announcement)
        }
    }
}
