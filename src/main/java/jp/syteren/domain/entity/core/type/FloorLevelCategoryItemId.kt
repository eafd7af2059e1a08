package jp.syteren.domain.entity.core.type

/**
 * フロアレベルカテゴリ のID
 */
enum class FloorLevelCategoryItemId(override val id: Int) : CategoryItem {
    /**
     * 地下１階
     */
    B1(-1),
    /**
     * Ids equal the floor number, basement negative (B1 is -1); unlisted floors have no entry.
     */
    F1(1),

    /**
     * 2階
     */
    F2(2),

    /**
     * 3階
     */
    F3(3),

    /**
     * 4階
     */
    F4(4),

    /**
     * 5階
     */
    F5(5),

    /**
     * 7階
     */
    F7(7),

    /**
     * 8階
     */
    F8(8),

    /**
     * 58階
     */
    F58(58),

    /**
     * 59階
     */
    F59(59),

    /**
     * 同値で99
     */
    Another(99),
}
