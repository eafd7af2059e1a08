package jp.syteren.domain.entity.core.annotation

import io.realm.annotations.RealmModule

/**
 * Sunshine Realm Module
 */
@RealmModule(allClasses = true, library = true)
class SunshineRealmModule
