/*
 * Builds ResponseStampCardList test data with three stamp cards and five fish items. Card 0 has 20
 * stamps and the others have 10, with a random number obtained. Each card also carries sample
 * links, a terms file and display texts.
 */
package jp.syteren.domain.entity.stamp.response

import jp.syteren.domain.entity.core.stamp.response.Stamp
import jp.syteren.domain.entity.core.stamp.type.FishItem

import kotlin.random.Random

fun mockResponseStampCardList(): ResponseStampCardList {
    return ResponseStampCardList(stampCards = MutableList(3) {
        val stampCount = if (it == 0) 20 else 10
        // Stamps whose index is at most this value count as obtained, so at least one is always
        // obtained; for example, a value of 3 marks stamps 1 to 4.
        val obtainedCount = Random.nextInt(stampCount)
        // Arguments are positional and the card index doubles as its id. Only card 2 gets both
        // optional texts. Stamps with index divisible by 5, that is stamps 1, 6, 11 and 16, are
        // marked as rewards.
        StampCard(
            it,
            listOf("市民証スタンプカード", "Sun`sキッチン", "スタンプラリー")[it],
            "2021/5/9(金)",
            if (it == 2) "文字数文字数文字数文" else null,
            "https://www.corporate.example/new_grad/assets/images/common/header_logo.png",
            if (it >= 2) "文字数文字数文字数文" else null,
            MutableList(stampCount) { index ->
                Stamp(
                    index + 1,
                    1 + index,
                    index <= obtainedCount,
                    stampCount == index || index % 5 == 0,
                    true
                )
            },
            "2021/4/9(金)",
            it.toString(),
            "スタンプは1日1個まで",
            listOf(
                StampCard.StampLink(
                    title = "リンクタイトル",
                    url = "null",
                ),
                StampCard.StampLink(
                    title = "リンクタイトル2",
                    url = "null",
                )
            ),
            StampCard.File(
                title = "キャンペーン参加規約",
                url = "https://example.com/campaign_contract.pdf",
            ),
            "キャンペーン\r\n参加\r\n規約",
            "・サンシャイン水族館\r\n・〇〇眼科"
        )
    }, fishes = MutableList(5) {
        FishItem(
            id = it,
            needsDialogExecution = it == 5,
        )
    })
}
