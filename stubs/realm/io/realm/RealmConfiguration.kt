// In-memory stand-in for Realm Java's API (io.realm.RealmConfiguration). Only the name selects the
// in-memory store; modules, migration and UI-thread options are accepted and ignored.
package io.realm

class RealmConfiguration private constructor(val realmFileName: String, val schemaVersion: Long) {
    class Builder {
        private var name = DEFAULT_REALM_NAME
        private var schemaVersion = 0L

        fun name(filename: String) = apply {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            name = filename
        }

        fun schemaVersion(schemaVersion: Long) = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }

        fun modules(baseModule: Any, vararg additionalModules: Any) = this

        fun deleteRealmIfMigrationNeeded() = this

        fun allowWritesOnUiThread(allowWritesOnUiThread: Boolean) = this

        fun build() = RealmConfiguration(name, schemaVersion)
    }

    companion object {
        const val DEFAULT_REALM_NAME = "default.realm"
    }
}
