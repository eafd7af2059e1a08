/*
 * Retail shop categories as CategoryItem entries, with ids running consecutively from Mens at 1 to
 * ConvenienceStore at 14.
 */
package jp.syteren.domain.entity.core.type

/**
 * 物販カテゴリ
 */
enum class ShopCategoryItemId(override val id: Int) : CategoryItem {
    Mens(1),
    Ladies(2),
    Kids(3),
    Shoes(4),
    FashionGoods(5),
    LifeGoods(6),
    Variety(7),
    Service(8),
    Clinic(9),
    PublicFacility(10),
    Finance(11),
    Cosme(12),
    Character(13),
    ConvenienceStore(14);
}
