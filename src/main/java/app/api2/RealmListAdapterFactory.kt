/*
 * Lets Moshi build adapters for RealmList fields. It matches the raw type and then looks up an
 * adapter for the element type.
 */
package app.api2

import io.realm.RealmList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.realm.RealmModel
import java.lang.reflect.Type

// Supplies a RealmListAdapter for RealmList types without qualifier annotations.
class RealmListAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Any annotation, or a raw type other than RealmList, gives null, so Moshi moves on to its
        // next factory.
        val listType = type.takeIf { annotations.isEmpty() && Types.getRawType(it) == RealmList::class.java }
        return listType?.let {
            // The element adapter comes from the same Moshi instance, so elements use whichever
            // factory handles their type. nullSafe makes a JSON null read and write as null.
            Types.collectionElementType(it, RealmList::class.java)?.let { elementType -> moshi.adapter<RealmModel>(elementType) }?.let { RealmListAdapter(it).nullSafe() }
        }
    }
}
