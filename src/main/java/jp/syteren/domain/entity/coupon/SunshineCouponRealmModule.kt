package jp.syteren.domain.entity.coupon

import io.realm.annotations.RealmModule

/**
 * RealmClassの設定
 */
@RealmModule(allClasses = true, library = true)
class SunshineCouponRealmModule
