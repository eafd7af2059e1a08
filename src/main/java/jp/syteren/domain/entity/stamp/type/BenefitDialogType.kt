/*
 * Picks which benefit dialog or animation the stamp gift screen shows, as a sealed hierarchy. The
 * companion's decider reads the distribution type from a LottieGiftAnimation, then the product
 * type and lottery result, and returns one of five acquired-dialog classes. Lottery dialogs
 * implement AcquiredLotteryDialog, where each button is a pair of string resource id and click
 * handler. Bulk dialogs implement AcquiredAlertDialog with plain next and back handlers. Every
 * handler is read from the StampGiftAction given at construction, so the dialogs keep no state of
 * their own.
 */
package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R
import jp.syteren.domain.entity.stamp.dto.StampGiftAction

sealed class BenefitDialogType {

    companion object {
        /**
         * 配布種別・景品種別・抽選結果から獲得ダイアログの種別を決定する
         */
        fun decideAcquiredDialogType(
            benefitDialogType: LottieGiftAnimation,
            stampGiftProductType: StampGiftProductType,
            lotteryResult: StampLotteryResultType,
            stampGiftAction: StampGiftAction,
        ): BenefitDialogType = when (benefitDialogType.stampGiftDistributeType) {
            // For All distribution the lottery result is ignored; for example, All with Fish gives
            // AllFishAcquiredDialog even when lotteryResult is Lose.
            StampGiftDistributeType.All -> when (stampGiftProductType) {
                StampGiftProductType.Coupon -> AllCouponAcquiredDialog(stampGiftAction)
                StampGiftProductType.Fish -> AllFishAcquiredDialog(stampGiftAction)
            }
            StampGiftDistributeType.Lottery -> when (stampGiftProductType) {
                // Only coupon lotteries split into separate Win and Lose classes.
                StampGiftProductType.Coupon -> when (lotteryResult) {
                    StampLotteryResultType.Win -> LotteryCouponAcquiredWinDialog(stampGiftAction)
                    StampLotteryResultType.Lose -> LotteryCouponAcquiredLoseDialog(stampGiftAction)
                }
                // The fish lottery dialog stores the result as a field instead, so its buttons are
                // the same for Win and Lose.
                StampGiftProductType.Fish -> LotteryFishAcquiredDialog(
                    stampGiftAction,
                    lotteryResult,
                )
            }
        }
    }

    /** アニメーション表示 */
    class LottieGiftAnimation(val stampGiftDistributeType: StampGiftDistributeType) :
        BenefitDialogType()

    /** 確認ダイアログ */
    object ConfirmAlertDialog : BenefitDialogType()

    /**
     * くじ引き換え時の獲得ダイアログ
     */
    interface AcquiredLotteryDialog {
        val stampGiftProductType: StampGiftProductType
        val stampGiftAction: StampGiftAction
        val stampLotteryResultType: StampLotteryResultType
        /**
         * Each subclass fills in the buttons it offers and sets the rest to null.
         */
        val onClickArrowedBlueButton: Pair<Int, () -> Unit>?
        val onClickBlueButton: Pair<Int, () -> Unit>?
        val onClickWhiteButton: Pair<Int, () -> Unit>?
    }

    /**
     * 景品受け取り状態に応じた確認ダイアログ
     */
    interface AcquiredAlertDialog {
        val stampGiftProductType: StampGiftProductType
        val stampGiftAction: StampGiftAction
        /**
         * Unlike the lottery buttons, these carry only handlers and no label resource id.
         */
        val onClickNext: (() -> Unit)?
        val onClickBack: (() -> Unit)?
    }

    /** 金魚くじの獲得ダイアログ */
    class LotteryFishAcquiredDialog(
        override val stampGiftAction: StampGiftAction,
        override val stampLotteryResultType: StampLotteryResultType,
    ) : BenefitDialogType(), AcquiredLotteryDialog {
        override val stampGiftProductType = StampGiftProductType.Fish
        /**
         * Label and handler are both fixed when the dialog is built, from the StampGiftAction
         * passed in.
         */
        override val onClickArrowedBlueButton =
            R.string.stamp_gift_add_to_aquarium to stampGiftAction.navGiftToAquarium
        override val onClickBlueButton: Pair<Int, () -> Unit>? = null
        override val onClickWhiteButton: Pair<Int, () -> Unit>? = null
    }

    /** クーポンくじで当たった場合のダイアログ */
    class LotteryCouponAcquiredWinDialog(override val stampGiftAction: StampGiftAction) :
        BenefitDialogType(), AcquiredLotteryDialog {
        override val stampGiftProductType = StampGiftProductType.Coupon
        override val stampLotteryResultType = StampLotteryResultType.Win
        /**
         * A win offers two choices: go to the coupon list, or go back to the stamp card via the
         * white button.
         */
        override val onClickArrowedBlueButton =
            R.string.toCouponList to stampGiftAction.navCouponList
        override val onClickBlueButton: Pair<Int, () -> Unit>? = null
        override val onClickWhiteButton =
            R.string.back_to_stamp_card to stampGiftAction.backToStampList
    }

    /** クーポンくじで外れた場合のダイアログ */
    class LotteryCouponAcquiredLoseDialog(override val stampGiftAction: StampGiftAction) :
        BenefitDialogType(), AcquiredLotteryDialog {
        override val stampGiftProductType = StampGiftProductType.Coupon
        override val stampLotteryResultType = StampLotteryResultType.Lose
        /**
         * A loss offers a single blue button back to the stamp card.
         */
        override val onClickBlueButton =
            R.string.back_to_stamp_card to stampGiftAction.backToStampList
        override val onClickArrowedBlueButton: Pair<Int, () -> Unit>? = null
        override val onClickWhiteButton: Pair<Int, () -> Unit>? = null
    }

    /** スタンプ全部引き換え時のクーポン獲得ダイアログ */
    class AllCouponAcquiredDialog(override val stampGiftAction: StampGiftAction) :
        BenefitDialogType(), AcquiredAlertDialog {
        override val stampGiftProductType = StampGiftProductType.Coupon
        /**
         * Next opens the coupon list; back returns to the stamp list.
         */
        override val onClickNext = stampGiftAction.navCouponList
        override val onClickBack = stampGiftAction.backToStampList
    }

    /** スタンプ全部引き換え時の金魚獲得ダイアログ */
    class AllFishAcquiredDialog(override val stampGiftAction: StampGiftAction) :
        BenefitDialogType(), AcquiredAlertDialog {
        override val stampGiftProductType = StampGiftProductType.Fish
        override val onClickNext = stampGiftAction.navGiftToAquarium
        /**
         * The bulk fish dialog has no back handler, so only the aquarium action is offered.
         */
        override val onClickBack: (() -> Unit)? = null
    }
}
