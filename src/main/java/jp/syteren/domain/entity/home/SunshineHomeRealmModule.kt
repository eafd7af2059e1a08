package jp.syteren.domain.entity.home

import io.realm.annotations.RealmModule

/**
 * RealmClassの設定
 */
@RealmModule(allClasses = true, library = true)
class SunshineHomeRealmModule
