// In-memory stand-in for Realm Java's API (io.realm.RealmList): a plain mutable list of values or models.
package io.realm

open class RealmList<E>(vararg objects: E) : ArrayList<E>(objects.asList())
