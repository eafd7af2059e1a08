/*
 * Converts a JSON array to a RealmList and back. Each element is handed to the element adapter,
 * and the adapter is created by RealmListAdapterFactory.
 */
package app.api2

import io.realm.RealmList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.realm.RealmModel

class RealmListAdapter<T : RealmModel>(
    private val elementAdapter: JsonAdapter<T>,
) : JsonAdapter<RealmList<T>>() {
    override fun fromJson(reader: JsonReader): RealmList<T> =
        RealmList<T>().also { list ->
            reader.beginArray()
            while (reader.hasNext()) {
                // An element that the element adapter reads as null fails the !! with a
                // NullPointerException, so arrays read here must not hold null entries.
                list.add(elementAdapter.fromJson(reader)!!)
            }
            reader.endArray()
        }

    override fun toJson(
        writer: JsonWriter,
        value: RealmList<T>?,
    ) {
        // A null list is written as a JSON null.
        value ?: run {
            writer.nullValue()
            return
        }
        writer.run {
            beginArray()
            value.forEach {
                elementAdapter.toJson(this, it)
            }
            endArray()
        }
    }
}
