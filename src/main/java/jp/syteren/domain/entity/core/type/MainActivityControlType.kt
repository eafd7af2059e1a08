/*
 * Enumerates the screens MainActivity can bring to the front, with @Keep preserving the constants
 * under code shrinking; controlEntityKey holds the string key "control".
 */
package jp.syteren.domain.entity.core.type

import androidx.annotation.Keep

/**
 * MainActivityの画面制御を命令するときに使用する
 */
@Keep
enum class MainActivityControlType {

    /**
     * ホーム画面を最前面に表示する
     */
    ShowHome,

    /**
     * 利用者証付きのホーム画面を最前面に表示する
     */
    ShowHomeWithCitizen,

    /**
     * クーポン画面を最前面に表示する
     */
    ShowCouponList,

    /**
     * 水族館画面を最前面に表示する
     */
    ShowAquarium,

    /**
     * スタンプカード台帳を最前面に表示する
     */
    ShowStampCardList,
    ;

    companion object {
        const val controlEntityKey = "control"
    }
}
