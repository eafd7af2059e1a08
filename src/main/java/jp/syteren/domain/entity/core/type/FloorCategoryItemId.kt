package jp.syteren.domain.entity.core.type

/**
 * フロアカテゴリ のID
 */
enum class FloorCategoryItemId(override val id: Int) : CategoryItem {
    /**
     * スカイレストラン
     */
    SkyRestaurant(11),

    /**
     * アルタ
     */
    Alta(18),

    /**
     * アルパ
     */
    Alpa(23),

    /**
     * プリンスホテル
     */
    PrinceHotel(25),


    /**
     * 同値で99
     */
    Another(99),
}
