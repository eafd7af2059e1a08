package plugin

/** A KARTE SDK plugin type (app.crash.CrashState is one); no member is called. */
interface Plugin
