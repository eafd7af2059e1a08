/*
 * Citizen-only stamp screen built on ElectronicStampFragment. It reads its launch type from the
 * fragment arguments. Its navigator turns a MainActivityControlType into an
 * ElectronicStampDirections action and navigates from this fragment.
 */
package jp.syteren.presentation.view.core.fragment.electronicStamp

import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import navigation.navigateFromFragment
import app.nordetec.ElectronicStampDirections

/**
 *
 * 市民限定のスタンプ画面
 *
 */
class CitizenElectronicStampFragment: ElectronicStampFragment() {
    /**
     * スタンプ画面の起動タイプ
     */
    override val screenType: ElectronicStampScreenType by lazy {
        // Resolved lazily on first access, so the arguments must be set by then. A missing key or
        // a value of another type both throw IllegalArgumentException with the message below.
        requireNotNull(arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType) {
            "Expected ElectronicStampScreenType argument, but found none."
        }
    }
    /**
     * 画面のイベント
     */
    private val onControlAction: (MainActivityControlType) -> Unit = {
        ElectronicStampDirections.createAction(it).navigateFromFragment(this)
    }

    /**
     * The getter returns one stored lambda, so every read gives the same instance bound to this
     * fragment.
     */
    override val navigator get() = onControlAction

}
