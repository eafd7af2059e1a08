/*
 * Builds a fixed sample list response of ten identical announcements and six categories, under a
 * set JVM class name.
 */
@file:JvmName("ResponseListInfoKt")

package jp.syteren.domain.entity.info.responce

/**
 * Category ids run 2, 1, 3, 5, 6, 4, so a category's list index differs from its id (index 0 holds
 * id 2), and categories have to be matched by id.
 */
internal fun mockResponseListInfo() = ResponseListInfo(
    announcements = buildList {
        // Ten identical entries, each with category 1, which matches the second category below.
        repeat(10) {
            // Any Announcement parameters not named here must have defaults, or this call will not
            // compile.
            add(Announcement(
                name = "人気シェルランプの新色入荷のお知らせ",
                category = 1,
                dateDisplayedFrom = "2021/4/19(金)",
                image = "https://...",
                storeName = "FrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFrancFranc",
            ))
        }
    },
    categories = listOf(
        AnnouncementCategory(
            2, "ショップニュース"
        ),
        AnnouncementCategory(
            1, "レストランニュース"
        ),
        AnnouncementCategory(
            3, "イベント"
        ),
        AnnouncementCategory(
            5, "Sun'sキッチン"
        ),
        AnnouncementCategory(
            6, "重要なお知らせ"
        ),
        AnnouncementCategory(
            4, "その他"
        )
    )
)
