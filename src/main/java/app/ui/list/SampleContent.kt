/*
 * Holds one prebuilt composable lambda that emits a layout node with an icon and a text label as
 * its children, both in the same color. The lambda either takes a short branch that only calls
 * composer.z(), or builds the node. To build it, the lambda computes a measure policy and reads
 * density, layout direction and view configuration from the composer. It writes these into the
 * node, applies modifier2 through updater and then emits the icon and the label.
 */
package app.ui.list

import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.v1_2
import app.R
import d0.c1_2
import d0.z2_2
import e2.d_2
import e2.g_2
import e2.q_2
import i0.a2_2
import i0.e_2
import i0.g1_2
import i0.h_2
import i0.i_2
import layout.u_2
import layout.z_2
import t0.f_2
import u.m_2
import u.n_2
import u.o_2
import u.r0_2
import w1.j_2
import y0.c0_2

/** Fixed-width column with a weighted icon above a small label. */
object SampleContent {
    val content: (i_2, Int) -> Unit =
        p0.c_2.c(-985538115, false, { composer: i_2, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.q()) {
                composer.z()
            } else {
                val horizontalAlignment = t0.a_2.a.g()
                val modifier = f_2.u_3
                val modifier2 = r0_2.u(modifier, g_2.n(50))

                composer.e(-1113030915)
                val measurePolicy: z_2 = m_2.a(u.c_2.a.h(), horizontalAlignment, composer, 48)
                composer.e(1376089394)
                val density: d_2 = composer.t(n0_2.e())
                val layoutDirection: q_2 = composer.t(n0_2.j())
                val viewConfiguration: v1_2 = composer.t(n0_2.n())
                val node = m1.a_2.s
                val factory = node.a()
                val updater = u_2.a(modifier2)
                if (composer.u() !is e_2) {
                    h_2.c()
                }
                composer.p()
                if (composer.l()) {
                    composer.r(factory)
                } else {
                    composer.F()
                }
                composer.s()
                val composer2 = a2_2.a(composer)
                a2_2.c(composer2, measurePolicy, node.d())
                a2_2.c(composer2, density, node.b())
                a2_2.c(composer2, layoutDirection, node.c())
                a2_2.c(composer2, viewConfiguration, node.f())
                composer.h()
                // updater is built from modifier2 and runs only after the four values are written
                // and composer.h() is called.
                updater(g1_2.a(g1_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(276693625)
                val columnScope = o_2.a
                val painter = p1.c_2.c(R.drawable.list_more_icon, composer, 0)
                val colors = c0_2.b
                val color = colors.h()
                // modifier3 starts from the base modifier, not modifier2, so the value applied to
                // modifier2 does not reach the icon.
                val modifier3 = n_2.a_2.a(columnScope, modifier, 1.0f, false, 2, null)
                c1_2.a(painter, null, modifier3, color, composer, 3128, 0)
                val text2 = p1.d_2.b(R.string.list_more_label, composer, 0)
                z2_2.c(text2, null, colors.h(), scaledSp(9, composer, 6), null, j_2.x.a(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 196992, 0, 65490)
                // The closing calls K, K, L, K, K mirror in reverse the opening calls e, e, p, e,
                // e above, so keep the two sequences mirrored when adding or removing either kind.
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
            }
        }) as (i_2, Int) -> Unit
}
