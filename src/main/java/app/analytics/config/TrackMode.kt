/*
 * Two tracking modes, each giving its own label string through an abstract property.
 */
package app.analytics.config

enum class TrackMode {
    DEFAULT {
        override val label: String = "track"
    },
    INGEST {
        override val label: String = "ingest"
    };

    abstract val label: String
}
