package jp.syteren.domain.entity.core.common

/**
 * IDのセットを保持するエンティティ
 */
data class Ids(var ids: Set<Int>? = mutableSetOf()) {

    /**
     * IDを更新します
     *
     * @param id 追加または削除する ID (null の場合は自身を返す)
     * @param isSelected id が選択または非選択であるかどうか (デフォルトは false)
     * @return 更新された ID のセットを持つ新しい Ids オブジェクト。
     */
    fun updateId(id: Int?, isSelected: Boolean = false): Ids {
        id ?: return this
        val newIds = when {
            isSelected || ids?.contains(id) == false -> ids?.plus(id)
            else -> ids?.minus(id)
        }
        return copy(ids = newIds)
    }

    /**
     * 提供されたIDのリストに基づいて、IDのコレクションを更新します。
     *
     * @param idsToUpdate 追加または削除する ID のリスト
     * @param isSelected ID を追加リストに追加するか、現在のコレクションから削除するか
     * @return 新しい Ids オブジェクト (更新されたコレクションを含む)
     */
    fun updateIds(idsToUpdate: List<Int>, isSelected: Boolean = false): Ids {
        val newIds = when {
            isSelected -> (ids ?: emptySet()).plus(idsToUpdate).toMutableSet()
            else -> (ids ?: emptySet()).minus(idsToUpdate)
        }
        return copy(ids = newIds)
    }
}
