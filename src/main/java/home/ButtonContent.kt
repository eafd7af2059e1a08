package home

import androidx.compose.ui.platform.n0_2

import d0.c1_2
import d0.z2_2

import i0.a2_2
import i0.g1_2
import i0.h_2
import i0.i_2

import layout.u_2

import res.R

import t0.f_2

import theme.AppTheme
import theme.Theme

import u.c_2
import u.h0_2
import u.o0_2
import u.p0_2
import u.q0_2

import v0.p_2

/**
 * Inner content of the home action button: a row with the take-a-picture text followed by an icon.
 */
internal object ButtonContent {
    internal val content: (p0_2, i_2, Int) -> Unit = p0.c_2.c(-985538458, false) { _: p0_2, composer: i_2, changed: Int ->
            // Skips when the arguments are unchanged and the composer allows skipping
            if (changed and 0x51 xor 0x10 == 0 && composer.q()) {
                composer.z()
            } else {
                val verticalAlignment = t0.a_2.a.i()
                val horizontalArrangement = c_2.a.o(Theme.spacing(1))
                val modifierCompanion = f_2.u_3
                val modifier = h0_2.j(modifierCompanion, Theme.spacing(0), Theme.spacingFraction(0.2))
                composer.e(-1989997165)
                val measurePolicy = o0_2.b(horizontalArrangement, verticalAlignment, composer, 48)
                composer.e(1376089394)
                val density = composer.t(n0_2.e())
                val layoutDirection = composer.t(n0_2.j())
                val viewConfiguration = composer.t(n0_2.n())
                val nodeCompanion = m1.a_2.s
                val factory = nodeCompanion.a()
                val skippableUpdate = u_2.a(modifier)
                if (composer.u() !is i0.e_2) {
                    h_2.c()
                }
                composer.p()
                if (composer.l()) {
                    composer.r(factory)
                } else {
                    composer.F()
                }
                composer.s()
                val updater = a2_2.a(composer)
                // Pushes the measure policy and the three locals read above into the row's node.
                a2_2.c(updater, measurePolicy, nodeCompanion.d())
                a2_2.c(updater, density, nodeCompanion.b())
                a2_2.c(updater, layoutDirection, nodeCompanion.c())
                a2_2.c(updater, viewConfiguration, nodeCompanion.f())
                composer.h()
                skippableUpdate.invoke(g1_2.a(g1_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(-326682362)
                val rowScope = q0_2.a
                val text = p1.d_2.b(R.string.simple_take_a_picture, composer, 0)
                val theme = AppTheme
                val textColor = theme.colors(composer, 8).primary()
                val style = theme.typography(composer, 8).buttonText()
                z2_2.c(
                    text, null, textColor, 0L, null, null, null, 0L, null,
                    b2.d_2.g(b2.d_2.b.a()), 0L, 0, false, 0, null, style, composer,
                    0, 0, 32250
                )
                val icon = f0.a_2.a(e0.a_2.a)
                // The icon takes the same primary color as the text, so both follow the theme
                // together.
                val tint = theme.colors(composer, 8).primary()
                c1_2.b(icon, "", p_2.a(modifierCompanion, 0.6f), tint, composer, 432, 0)
                // Closes in reverse of opening: the two inner groups, the row node, then the two
                // outer groups. Every start above needs its matching end here.
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
            }
        } as (p0_2, i_2, Int) -> Unit
}
