package jp.syteren.domain.entity.core.type

/**
 * タイプ別カテゴリ
 */
enum class TypeCategoryItemId(override val id: Int) : CategoryItem {
    /**
     * Id 0 covers every user; 1 to 3 are the specific types.
     */
    Citizen(0),     // 全員
    Shop(1),        // 物販
    Restaurant(2),  // 飲食
    Amusement(3),   // 娯楽・観光
    ;
}
