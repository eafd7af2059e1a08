/*
 * Builds randomized ResponseBenefitList test data for one stamp card. It makes six benefit groups,
 * each with a random required stamp count, and derives each benefit's state reason from that count
 * and the group's position. The groups come back sorted by required count. Card 0 uses a 20-stamp
 * scale and every other card uses 10.
 */
package jp.syteren.domain.entity.stamp.response

import jp.syteren.domain.entity.core.coupon.response.mockListCoupon
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType

import kotlin.random.Random

fun mockResponseBenefitList(stampCardId: Int): ResponseBenefitList {
    // 5 random stamp counts plus the card's maximum, one per benefit group
    val ss =
        (1..(if (stampCardId == 0) 20 else 10)).shuffled().take(5) + (if (stampCardId == 0) 20 else 10)

    // The group at position index gets 4*index benefits, so the counts run 0, 4, 8, 12, 16 and 20.
    // ss[index] supplies both that group's winnersLimit and its requiredStampsCount.
    val data = MutableList(6) { index ->
        BenefitGroup(
            benefits = MutableList(4 * index) { index2 ->
                Benefit(
                    id = index2,
                    challengeOptions = ChallengeOptions(
                        winnersLimit = ss[index]
                    ),
                    details = "水族館ペアチケット",
                    stampId = if (index2 % 2 == 0) 1 else 2,
                    genre = index2,
                    state = State(
                        isAcquirable = ss[index].toInt() < index2,
                        reason = (if (ss[index].toInt() < (4 * index)) StampBenefitStateType.Shortage else {
                            // The reason is Shortage when the group's count is below 4*index; for
                            // example, index 2 with count 5 gives 5 < 8. Otherwise groups 0 and 3
                            // are Acquired and the rest are picked at random. Only the enum
                            // ordinal is stored.
                            if (index % 3 == 0) StampBenefitStateType.Acquired else {
                                if (Random.nextBoolean()) StampBenefitStateType.OverLottery else StampBenefitStateType.Available
                            }
                        }).ordinal,
                    ),
                    coupon = mockListCoupon().first(),
                    thumbnailPath = "https://pcdn1.ha2.tw/31848161_b7168.jpg?Signature=SIGNATURE_PLACEHOLDER&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Policy=eyJTdGF0ZW1lbnQiOlt7IlJlc291cmNlIjoiaHR0cHM6Ly9wY2RuMS5oYTIudHcvMzE4NDgxNjFfYjcxNjguanBnIiwiQ29uZGl0aW9uIjp7IkRhdGVMZXNzVGhhbiI6eyJBV1M6RXBvY2hUaW1lIjoxNjQyMjM0OTU0fX19XX0_",
                )
            },
            requiredStampsCount = ss[index].toInt(),
        )
    }
    // Sorting is by requiredStampsCount alone, ascending. The appended maximum therefore lands
    // last, and ties keep their order because sortedWith is stable. Each group keeps the benefit
    // count it was built with.
    return ResponseBenefitList(
        benefitGroups = data.sortedWith(kotlin.Comparator { a, b ->
            compareValues(
                a.requiredStampsCount,
                b.requiredStampsCount
            )
        })
    )
}
