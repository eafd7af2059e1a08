/*
 * Lists the aquariums in tab order, each pairing a fish-count range and a response-ID range with
 * its title, image and ornament resources. The companion sorts server fish into tanks by ID range
 * and picks the tank to show first by fish count. groupedFish depends on declaration order,
 * because ordinal minus one must be the tank whose ID range comes just before, so reordering
 * entries changes which tanks are accepted. titleIdButton falls back to titleId unless an entry
 * sets it.
 */
package jp.syteren.domain.entity.aquarium.type

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.syteren.domain.entity.aquarium.R

/**
 * 水槽の種類
 * 順序：タブの表示順序と同じにする
 */
enum class AquariumType(
    val countRange: IntRange,
    val idRange: IntRange,
    /** ナンバリング */
    @StringRes val numberId: Int,
    /** Headerに表示するタイトル文字列 */
    @StringRes val titleId: Int,
    /** 水槽メニューに表示するタイトル文字列 */
    @StringRes val titleIdButton: Int = titleId,
    /** 最後にGETした魚をEyeCatchとして表示 */
    @DrawableRes val eyeCatchResourceId: Int,
    /** 水槽非表示（GL領域を非表示にした）時の背景イメージ */
    @DrawableRes val backgroundImageId: Int,
    /** メニューに表示する選択されている水槽画像 */
    @DrawableRes val selectedImageId: Int,
    /** 水槽に出現するオーナメントリスト */
    val ornamentList: List<FishType>,
) {

    /** 珊瑚礁の海 */
    CoralReefSea(
        countRange        = 0..14,
        idRange           = 100..199,
        numberId          = R.string.aquarium_number_one,
        titleId           = R.string.coral_reef_sea,
        eyeCatchResourceId  = R.drawable.ic_eye_catch_kakurekumanomi,
        backgroundImageId = R.drawable.ic_colal_reaf_aquarium_background,
        selectedImageId   = R.drawable.ic_coral_reef_sea,
        ornamentList      = FishType.coralReefSeaAquariumFishList
    ),
    /** 関東の海 */
    KantoSea(
            countRange        = 15..29,
            idRange           = 200..299,
            numberId          = R.string.aquarium_number_two,
            titleId           = R.string.kanto_sea,
            eyeCatchResourceId  = R.drawable.ic_eye_catch_hanaminokasago,
            backgroundImageId = R.drawable.ic_kanto_aquarium_background,
            selectedImageId   = R.drawable.ic_kanto_sea,
            ornamentList      = FishType.kantoSeaAquariumFishList
    ),
    /** 日本の川 */
    JapaneseRivers(
            countRange        = 30..44,
            idRange           = 300..399,
            numberId          = R.string.aquarium_number_three,
            titleId           = R.string.japanese_rivers,
            titleIdButton     = R.string.japanese_rivers_button,
            eyeCatchResourceId  = R.drawable.ic_eye_catch_yamame,
            backgroundImageId = R.drawable.ic_japanese_river_background,
            selectedImageId   = R.drawable.ic_japanese_river,
            ornamentList      = FishType.japaneseRiversFishList
    ),
    /** 淡水魚（中下流） */
    JapaneseRiversMiddleLow(
            countRange        = 45..60,
            idRange           = 400..499,
            numberId          = R.string.aquarium_number_four,
            titleId           = R.string.japanese_middle_low_rivers,
            titleIdButton     = R.string.japanese_middle_low_rivers_button,
            eyeCatchResourceId  = R.drawable.ic_eye_catch_kamo,
            backgroundImageId = R.drawable.ic_japanese_river_middle_low,
            selectedImageId   = R.drawable.ic_japanese_river_moddle_low_banner,
            ornamentList      = FishType.japaneseRiversMiddleLowFishList
    );

    /**
     * groupedFish buckets fish by idRange for every tank, dropping fish outside all ranges. It
     * then keeps tanks from the front while each has at least one fish or the previous tank's fish
     * count equals the number of values in its countRange; the first tank that fails cuts off
     * every later one. CoralReefSea has no predecessor (getOrNull(-1) is null), so it passes only
     * with fish. Example: 15 fish all in 100..199 fills 0..14 (15 values), so an empty KantoSea is
     * admitted, and JapaneseRivers then stops at KantoSea's 0 of 15. With 3 coral fish, KantoSea
     * and everything after it are dropped.
     */
    companion object {
        /** デフォルトの水槽の種類 */
        fun defaultAquariumType(): AquariumType = CoralReefSea

        /**
         *  サーバから取得した魚情報を画面に表示している水槽の種類ごとにすべての魚をグループ分けする
         */
        fun groupedFish(responseFishes: List<FishType>): Map<AquariumType, List<FishType>> {
            // 水槽ごとの集計
            val fishesCrossTankTypeList = values().map { tankType ->
                tankType to responseFishes.filter { fishType ->
                    fishType.responseId in tankType.idRange
                }
            }
            // サーバのレスポンス妥当性判断（先頭から条件を満たす水槽のみ採用する）
            val fishesCrossTankTypeListForMatch = fishesCrossTankTypeList.takeWhile { (fishTankType, selectedFishList) ->
                /* 現在の水槽種類の条件：
                　1.水槽に魚が種類が一つでもあれば成功
                　もしくは、
                 2.前の水槽（ID Rangeが連続する水槽）上限いっぱいまで魚の種類が表示されていれば成功
                */
                selectedFishList.isNotEmpty() ||
                        (fishesCrossTankTypeList.getOrNull(fishTankType.ordinal - 1)?.let { previousResult ->
                            previousResult.first.countRange.count() == previousResult.second.size
                        } ?: false)
            }
            // すべてのリストが空であるとき、Defaultとしてコーラル水槽のみ返す
            val matchAquarimType = fishesCrossTankTypeListForMatch.ifEmpty { listOf(CoralReefSea to emptyList()) }

            // toMap keeps the takeWhile order, so the map iterates tanks in tab order. When
            // nothing matched, it holds only CoralReefSea with an empty list.
            return matchAquarimType.toMap()
        }

        /**
         * 初回表示用に水槽を選択する
         *
         * @param [fishes] 魚の件数から初回表示する水槽を決めるときに使う
         * @return 水槽の種類
         */
        fun selectInitialDisplay(fishes: List<FishType>?): AquariumType {
            // Returns the first tank whose countRange contains the number of fish, with a null
            // list counted as zero. For example, 20 fish falls in 15..29 and gives KantoSea.
            AquariumType.values().forEach { type ->
                val displayCount = fishes?.size ?: 0
                if (displayCount in type.countRange) return type
            }
            // Counts above 60 match no countRange and fall back to CoralReefSea.
            return CoralReefSea
        }
    }
}
