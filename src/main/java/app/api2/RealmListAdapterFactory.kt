package app.api2

import io.realm.RealmList
import io.realm.z0_2
import java.lang.reflect.Type
import oa.f_2
import oa.s_2
import oa.v_2

// Supplies a RealmListAdapter for RealmList types without qualifier annotations.
class RealmListAdapterFactory : f_2.d_2 {
    override fun a(
        type: Type,
        annotations: Set<Annotation>,
        moshi: s_2,
    ): f_2<*>? {
        // Annotated types are refused here; returning null lets another factory handle them.
        val listType = type.takeIf { annotations.isEmpty() && v_2.g(it) == RealmList::class.java }
        return listType?.let {
            // Yields null when no element type is found, so no adapter is built.
            v_2.c(it, RealmList::class.java)?.let { elementType -> moshi.d<z0_2>(elementType) }?.let { RealmListAdapter(it) }
        }
    }
}
