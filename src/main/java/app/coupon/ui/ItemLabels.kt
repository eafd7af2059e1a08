/*
 * Holds one function value, content, that draws two padded text labels. Each label's text comes
 * from a string id and uses the same typography entry. c_2.c builds content from a numeric key, a
 * false flag and an object. That object's z override passes its arguments straight to drawLabels.
 */
package app.coupon.ui

import app.res.StringIds
import app.theme.AppDimens
import app.theme.AppTheme
import d0.z2_2
import i0.Composer
import jj.q_2
import p0.c_2
import p1.d_2
import t0.f_2
import u.h0_2
import v.k_2

public object ItemLabels {

    public val content: q_2<k_2, Composer, Int, Unit> = c_2.c(
        -985532215,
        false,
        object : q_2<k_2, Composer, Int, Unit> {
            fun drawLabels(
                it: k_2,
                composer: Composer,
                changed: Int
            ) {
                // The labels are drawn unless (changed and 0x51) equals 0x10 and q() returns true.
                // For example, changed = 0x11 gives 0x11 xor 0x10 = 0x01, so the labels are drawn
                // whatever q() says. changed = 0x10 gives 0, so the result depends on q().
                if (changed and 0x51 xor 0x10 != 0 || !composer.q()) {
                    val string = d_2.b(StringIds.itemLabelFirst, composer, 0)
                    val textStyle = AppTheme.getTypography(composer, 8).e()
                    val weight = h0_2.m(f_2.u_3, 0f, AppDimens.dp(2), 0f, 0f, 13, null)
                    z2_2.c(
                        string,
                        h0_2.k(weight, AppDimens.dp(2), 0f, 2, null),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        textStyle, composer, 0, 0, 32764
                    )
                    // The second label repeats the first block's calls with the same arguments,
                    // and only the string id differs. Changing how one label looks means editing
                    // both blocks.
                    val string2 = d_2.b(StringIds.itemLabelSecond, composer, 0)
                    val textStyle2 = AppTheme.getTypography(
                        composer, 8
                    ).e()
                    val weight2 = h0_2.m(f_2.u_3, 0f, AppDimens.dp(2), 0f, 0f, 13, null)
                    z2_2.c(
                        string2,
                        h0_2.k(weight2, AppDimens.dp(2), 0f, 2, null),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        textStyle2, composer, 0, 0, 32764
                    )
                } else {
                    // On this path no string lookup and no text call happen; z() is the only call
                    // made.
                    composer.z()
                }
            }

            override fun z(
                scope: k_2,
                composer: Composer,
                changed: Int
            ) {
                // Every call to content reaches drawLabels through this override, with the scope,
                // composer and changed flags passed unchanged.
                drawLabels(scope, composer, changed)
            }
        })
}
