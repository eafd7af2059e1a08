// In-memory stand-in for Realm Java's API (io.realm.RealmModel): the marker interface of storable classes.
package io.realm

interface RealmModel
