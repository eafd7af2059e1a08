/*
 * Plain JUnit tests, without Robolectric, of the domain rules the stamp screens use: turning a
 * stamp page's result parameters into an ElectronicStampResultType, deciding rewards and
 * animations from a card's stamps, and classifying benefits and choosing the dialog after an
 * acquisition. Each case builds entities directly, so it needs no server or screen.
 */
package app.stamp

import jp.syteren.domain.entity.core.stamp.response.Stamp
import jp.syteren.domain.entity.core.type.ElectronicStampResultType
import jp.syteren.domain.entity.stamp.dto.StampGiftAction
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.response.BenefitGroup
import jp.syteren.domain.entity.stamp.response.StampCard
import jp.syteren.domain.entity.stamp.response.State
import jp.syteren.domain.entity.stamp.type.BenefitDialogType
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType
import jp.syteren.domain.entity.stamp.type.StampGiftDistributeType
import jp.syteren.domain.entity.stamp.type.StampGiftProductType
import jp.syteren.domain.entity.stamp.type.StampLotteryResultType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the stamp screens rest on: the stamp result header, rewards and benefits. */
class StampRulesTest {
    @Test
    fun stampResultNeedsVerifiedAndTheFieldsOfItsType() {
        // A citizen service result needs verified "1" and a store_id.
        val citizen = mapOf("result_type" to "citizenService", "verified" to "1", "store_id" to "3")
        assertTrue(ElectronicStampResultType.get(citizen) is ElectronicStampResultType.CitizenService)
        // The same map with verified "0" gives null.
        assertNull(ElectronicStampResultType.get(citizen + ("verified" to "0")))
        val rally = mapOf("result_type" to "otherStampCard", "verified" to "1", "qrcode_id" to "5")
        // A rally result with a qrcode_id but no token is null; adding a token makes it a
        // StampRally.
        assertNull(ElectronicStampResultType.get(rally))
        assertTrue(ElectronicStampResultType.get(rally + ("token" to "t")) is ElectronicStampResultType.StampRally)
        assertTrue(ElectronicStampResultType.get(mapOf("result_type" to "coupon", "verified" to "1", "coupon_id" to "9"))
            is ElectronicStampResultType.Coupon)
        // An unknown result_type gives null even when verified.
        assertNull(ElectronicStampResultType.get(mapOf("result_type" to "other", "verified" to "1")))
    }

    @Test
    fun rewardAndAnimationFollowTheStamps() {
        // The second value is id % 100, so ids 101, 102 and 103 give 1, 2 and 3.
        fun stamp(id: Int, reward: Boolean, acquired: Boolean, anim: Boolean) = Stamp(id, id % 100, reward, acquired, anim)
        // Stamp 102 is the only one that is a reward, acquired and needing animation; 103 is a
        // reward not yet acquired.
        val card = StampCard(1, "c", null, null, null, null,
            listOf(stamp(101, false, true, false), stamp(102, true, true, true), stamp(103, true, false, false)),
            null, "0", null, null, null, null, null)
        // 2 matches 102 % 100 for stamp 102, the only reward already acquired.
        assertEquals(2, card.lastReward())
        assertTrue(card.isNeedRewardDialog() && card.isNeedStampAnimation())
        // Only stamp 102 needs animation, so its id is the only one in stampIds.
        assertEquals(listOf(102), card.createStampAnimationExecuted()?.stampIds)
        // Once isAnimationFinished is set, no animation is needed.
        assertTrue(!card.copy(isAnimationFinished = true).isNeedStampAnimation())
        // With no stamp needing animation, createStampAnimationExecuted gives null.
        assertNull(card.copy(stamps = card.stamps!!.map { it.copy(needsAnimationExecution = false) }).createStampAnimationExecuted())
    }

    @Test
    fun benefitKindsStatesAndDialogs() {
        // A BenefitGroup's second value of 20 gives Fish, and 5 gives Coupon.
        assertEquals(StampGiftProductType.Fish, BenefitGroup(null, 20).stampGiftProductType())
        assertEquals(StampGiftProductType.Coupon, BenefitGroup(null, 5).stampGiftProductType())
        // State(false, 3) is Shortage, while State(false, 9) has no state type.
        assertEquals(StampBenefitStateType.Shortage, State(false, 3).stateType)
        assertNull(State(false, 9).stateType)
        // A Benefit whose fourth value is 2 is distributed by lottery.
        assertEquals(StampGiftDistributeType.Lottery, Benefit(1, null, null, 2, null, null, null, null).stampGiftDistributeType)
        // The three callbacks do nothing, as the dialogs are only checked by their class.
        val action = StampGiftAction({}, {}, {})
        fun dialog(type: StampGiftDistributeType, product: StampGiftProductType, result: StampLotteryResultType) =
            BenefitDialogType.decideAcquiredDialogType(BenefitDialogType.LottieGiftAnimation(type), product, result, action)
        // All distribution with a coupon gives the all-coupon dialog even with a Lose result.
        assertTrue(dialog(StampGiftDistributeType.All, StampGiftProductType.Coupon, StampLotteryResultType.Lose) is BenefitDialogType.AllCouponAcquiredDialog)
        assertTrue(dialog(StampGiftDistributeType.Lottery, StampGiftProductType.Coupon, StampLotteryResultType.Win) is BenefitDialogType.LotteryCouponAcquiredWinDialog)
        assertTrue(dialog(StampGiftDistributeType.Lottery, StampGiftProductType.Coupon, StampLotteryResultType.Lose) is BenefitDialogType.LotteryCouponAcquiredLoseDialog)
        // A lottery fish gift that loses still gets the fish acquired dialog.
        assertTrue(dialog(StampGiftDistributeType.Lottery, StampGiftProductType.Fish, StampLotteryResultType.Lose) is BenefitDialogType.LotteryFishAcquiredDialog)
    }
}
