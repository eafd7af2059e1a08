package jp.syteren.domain.entity.core.type

/**
 * 飲食店特徴ID
 */
enum class RestaurantFeaturesItemId(override val id: Int) : CategoryItem {
    /**
     * These ids and names match StoreFeatureType one for one; keep the two lists aligned when
     * adding a feature.
     */
    EarlyOpening(1),           // 早朝営業
    OpenUntil23pm(2),          // 夜23時まで経営
    EatIn(3),                  // 店内飲食
    TakeOut(4),                // テイクアウト
    AvailablePrivateRoom(5),   // 個室あり
    Party(6),                  // 集団
    NoSmoking(7),              // 完全禁煙
    SeparateSmoking(8),        // 分煙
    NoSmokingSpecificTime(9),  // 一定時間禁煙
    KidsMenu(10),              // 子供メニューあり
    AvailableKidsChair(11),    // 席に子供用椅子あり
    AvailableBabyCar(12);      // ベビーカーOK
}
