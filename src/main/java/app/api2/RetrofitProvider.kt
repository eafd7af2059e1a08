package app.api2

import dn.a_2
import oa.s_2

object RetrofitProvider {
    /**
     * Registers RealmListAdapterFactory so RealmList fields can be converted to and from JSON.
     */
    val moshi: s_2 =
        s_2
            .a_2()
            .a(qa.b_2())
            .a(RealmListAdapterFactory())
            .b()
    val retrofit: a_2 = a_2.f(moshi)
}
