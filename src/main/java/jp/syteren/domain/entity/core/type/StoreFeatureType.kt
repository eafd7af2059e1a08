/*
 * Pairs each store feature with a numeric id and a label string resource: first is the id and
 * second is the R.string resource. The ids 1 through 12 and their order match
 * RestaurantFeaturesItemId, so the same id names the same feature in both enums.
 */
package jp.syteren.domain.entity.core.type

import jp.syteren.domain.entity.core.R

enum class StoreFeatureType(val textType: Pair<Int, Int>) {
    EarlyOpening(Pair(1, R.string.earlyOpening)),           // 早朝営業
    OpenUntil23pm(Pair(2, R.string.openUntil23pm)),         // 夜23 時まで経営
    EatIn(Pair(3, R.string.eatIn)),                         // 店内飲食
    TakeOut(Pair(4, R.string.takeOut)),                     // テイクアウト
    AvailablePrivateRoom(Pair(5, R.string.availablePrivateRoom)),// 個室あり
    Party(Pair(6, R.string.party)),                         // 集団
    NoSmoking(Pair(7, R.string.noSmoking)),                 // 完全禁煙
    SeparateSmoking(Pair(8, R.string.separateSmoking)),     // 分煙
    NoSmokingSpecificTime(Pair(9, R.string.noSmokingSpecificTime)),// 一定時間禁煙
    KidsMenu(Pair(10, R.string.kidsMenu)),                  // 子供用メニューあり
    AvailableKidsChair(Pair(11, R.string.availableKidsChair)),// 席に子ども用椅子あり
    AvailableBabyCar(Pair(12, R.string.availableBabyCar)),  // ベビーカーあり
}
