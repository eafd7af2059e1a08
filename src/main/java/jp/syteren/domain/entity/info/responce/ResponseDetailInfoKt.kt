/*
 * Supplies a fixed sample detail response: one AnnouncementDetail built from hard-coded values and
 * wrapped in ResponseDetailInfo, and JvmName sets the Java-visible class name.
 */
@file:JvmName("ResponseDetailInfoKt")

package jp.syteren.domain.entity.info.responce

/**
 * The arguments are positional, so if AnnouncementDetail's constructor parameters were reordered,
 * values of the same type would move into other fields without a compile error.
 */
internal fun mockResponseDetailInfo() =
    ResponseDetailInfo(
        AnnouncementDetail(
            "ショップニュース",
            "2021/4/19(金)",
            "2021/8/29 (日)",
            "https://www.meti.go.jp/shingikai/mono_info_service/digital_transformation/pdf/20180907_01.pdf",
            "添付資料を確認",
            "アルパ3F",
            emptyList(),
            "人気シェルランプの新色入荷のお知らせ",
            1,
            "フランフランフランフランフランフランフランフランフランフランフランフランフランフランフランフランフランフラン",
            "https://...",
            "FrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFranc",
            "03-1234-5678",
            "貝殻の中にアクセサリーや小物を置いたり、ちょっとしたオブジェとしても使える小ぶりなテーブルランプです。\nこちらの商品は色や質感など個体差がある商品ですのでぜひ店舗でご覧ください！",
            "https://google.com"
        )
    )
