package app.api2

import io.realm.RealmList
import io.realm.z0_2
import oa.f_2
import oa.k_2
import oa.p_2

class RealmListAdapter<T : z0_2>(
    private val elementAdapter: f_2<T>,
) : f_2<RealmList<T>>() {
    override fun c(reader: k_2): RealmList<T> =
        RealmList<T>().also { list ->
            reader.a()
            while (reader.q()) {
                // Each element goes through the adapter for T and is added in the order it is
                // read.
                list.add(elementAdapter.c(reader))
            }
            reader.e()
        }

    override fun h(
        writer: p_2,
        value: RealmList<T>?,
    ) {
        // A null list returns before touching the writer, so nothing is emitted for it.
        value ?: return
        writer.run {
            a()
            value.forEach {
                elementAdapter.h(this, it)
            }
            h()
        }
    }
}
