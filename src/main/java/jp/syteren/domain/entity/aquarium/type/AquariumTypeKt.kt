@file:JvmName("AquariumTypeKt")

package jp.syteren.domain.entity.aquarium.type

/**
 * この水槽に配置される魚の種類リストを返す
 */
fun AquariumType.belongingFishList(): List<FishType> =
    FishType.values().filter { it.responseId in this.idRange }
