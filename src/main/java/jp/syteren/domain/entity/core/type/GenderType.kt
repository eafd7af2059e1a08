package jp.syteren.domain.entity.core.type

import jp.syteren.domain.entity.core.R

/**
 * 性別
 */
enum class GenderType(val genderType: Int, val request: Int) {
    /**
     * メンズ
     */
    MEN(R.string.mens, 1),

    /**
     * レディース
     */
    LADIES(R.string.ladies, 2),

    /**
     * LGBT
     */
    LGBT(R.string.lgbt, 3);

}
