package app.coupon.ui

import androidx.compose.ui.platform.n0_2

import d0.i2_2
import d0.z2_2

import i0.a2_2
import i0.e_2
import i0.g1_2
import i0.h_2
import i0.Composer
import i0.MutableState

import jj.a_2
import jj.p_2

import jp.syteren.domain.entity.core.coupon.dto.CouponDetailAction
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType

import layout.u_2

import p0.c_2
import p1.d_2

import r.b0_2

import t0.f_2

import u.g_2
import u.h0_2
import u.m_2
import u.o_2
import u.r0_2
import u.u0_2

import y0.c0_2

import app.carousel.ContentPaddingKt
import app.coupon.ui2.CouponDetailView
import app.theme.AppPalette
import app.theme.AppDimens
import app.dropdown.ButtonsKt
import app.res.StringIds

public object CouponBenefitCard {

    /**
     * Draws the benefit's coupon card, then a status label and a button beneath it. The button
     * writes this benefit into rewardDialog. When benefit.coupon is null, nothing inside is drawn.
     */
    public fun show(
        benefit: Benefit,
        couponDetailAction: CouponDetailAction,
        rewardDialog: MutableState<Benefit>,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        val restartComposer = composer.n(292603746)
        // Each argument owns a three-bit slot in changed: benefit uses bits 1–3 (0xE),
        // couponDetailAction bits 4–6 (0x70) and rewardDialog bits 7–9 (0x380). A slot is filled
        // here only when the caller left it zero. It gets 4, 32 or 256 when restartComposer.N
        // returns true, and 2, 16 or 128 otherwise.
        if (changed and 0xE == 0) {
            dirty = (if (restartComposer.N(benefit)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (restartComposer.N(couponDetailAction)) 32 else 16)
        }

        if (changed and 0x380 == 0) {
            dirty = dirty or (if (restartComposer.N(rewardDialog)) 256 else 128)
        }
        // This reads ((dirty and 0x2DB) xor 0x92) != 0. The mask keeps bit 0 plus the low and high
        // bit of each slot. It equals 0x92 only when bit 0 is clear and every slot has its low bit
        // set and its high bit clear. For example, dirty = 0x92 with q() true reaches the else
        // branch. With dirty = 0x94 (benefit slot holding 4), the result is (0x90 xor 0x92) =
        // 0x02, so the body runs.
        if (dirty and 0x2DB xor 0x92 != 0 || !restartComposer.q()) {
            val coupon = benefit.coupon
            // With a null coupon, none of the card, label or button is emitted, but the restart
            // block at the end still runs.
            if (coupon != null) {
                val baseModifier = f_2.u_3
                val fillModifier = r0_2.j(baseModifier, 0f, 1, null)
                val boxModifier = r.b_2.d(fillModifier, AppPalette.getCream(), null, 2, null)
                // Outer box
                restartComposer.e(-1990474327)
                val alignment = t0.a_2.a
                val boxPolicy = g_2.i(
                    alignment.o(), false, restartComposer, 0
                )
                restartComposer.e(1376089394)
                val density = restartComposer.t(n0_2.e())
                val layoutDirection = restartComposer.t(n0_2.j())
                val viewConfiguration = restartComposer.t(n0_2.n())
                val node = m1.a_2.s
                val factory = node.a()
                val materialized = u_2.a(boxModifier)
                if (!(restartComposer.u() is e_2)) {
                    h_2.c()
                }
                restartComposer.p()
                if (restartComposer.l()) {
                    restartComposer.r(factory)
                } else {
                    restartComposer.F()
                }

                restartComposer.s()
                val updater = a2_2.a(restartComposer)
                a2_2.c(updater, boxPolicy, node.d())
                a2_2.c(
                    updater,
                    density,
                    node.b()
                )
                a2_2.c(
                    updater,
                    layoutDirection,
                    node.c()
                )
                a2_2.c(
                    updater,
                    viewConfiguration,
                    node.f()
                )
                restartComposer.h()
                materialized.z(
                    g1_2.a(
                        g1_2.b(
                            restartComposer
                        )
                    ),
                    restartComposer,
                    0
                )
                restartComposer.e(2058660585)
                restartComposer.e(-1253629305)
                val boxScope = u.i_2.a
                val colors = c0_2.b
                // cardColor and the column background further down both come from colors.h(), so
                // changing one entry recolours both.
                val cardColor = colors.h()
                val elevation = e2.g_2.n(4)
                val shape = a0.h_2.d(AppDimens.dp(1))
                val scrollModifier = b0_2.i(
                    baseModifier,
                    b0_2.f(
                        0, restartComposer, 0, 1
                    ),
                    false,
                    null,
                    false,
                    14,
                    null
                )
                val cardAlignment = alignment.m()
                // Card content showing the coupon detail
                val cardContent = object : p_2<Composer, Int, Unit> {
                    override fun invoke(
                        contentComposer: Composer,
                        contentChanged: Int
                    ) {
                        // This is the inverse of the test in show. It returns early only when bit
                        // 0 is clear, bit 1 is set, bit 3 is clear and contentComposer.q() returns
                        // true.
                        if (contentChanged and 0x0B xor 0x02 == 0 && contentComposer.q()) {
                            contentComposer.z()
                            return
                        }
                        val innerModifier = h0_2.i(
                            f_2.u_3,
                            AppDimens.dp(2)
                        )
                        contentComposer.e(-1990474327)
                        val innerPolicy = g_2.i(
                            t0.a_2.a.o(), false, contentComposer, 0
                        )
                        contentComposer.e(1376089394)
                        val innerDensity = contentComposer.t(n0_2.e())
                        val innerLayoutDirection = contentComposer.t(n0_2.j())
                        val innerViewConfiguration = contentComposer.t(n0_2.n())
                        val innerNode = m1.a_2.s
                        val innerFactory = innerNode.a()
                        val innerMaterialized = u_2.a(innerModifier)
                        if (!(contentComposer.u() is e_2)) {
                            h_2.c()
                        }
                        contentComposer.p()
                        if (contentComposer.l()) {
                            contentComposer.r(innerFactory)
                        } else {
                            contentComposer.F()
                        }

                        contentComposer.s()
                        val innerUpdater = a2_2.a(contentComposer)
                        a2_2.c(innerUpdater, innerPolicy, innerNode.d())
                        a2_2.c(innerUpdater, innerDensity, innerNode.b())
                        a2_2.c(innerUpdater, innerLayoutDirection, innerNode.c())
                        a2_2.c(innerUpdater, innerViewConfiguration, innerNode.f())
                        contentComposer.h()
                        innerMaterialized.z(
                            g1_2.a(
                                g1_2.b(contentComposer)
                            ), contentComposer, 0
                        )
                        contentComposer.e(2058660585)
                        contentComposer.e(-1253629305)
                        val innerScope = u.i_2.a
                        CouponDetailView.showCouponDetail(
                            coupon, couponDetailAction, true, contentComposer,
                            Coupon.`$stable` or 0x180 or (CouponDetailAction.`$stable` shl 3) or (dirty and 0x70),
                            0
                        )
                        contentComposer.K()
                        contentComposer.K()
                        contentComposer.L()
                        contentComposer.K()
                        contentComposer.K()
                    }
                }
                i2_2.b(
                    ContentPaddingKt.contentPadding(
                        ContentPaddingKt.contentPadding(
                            h0_2.m(
                                h0_2.i(boxScope.e(scrollModifier, cardAlignment), AppDimens.dp(2)),
                                0f, 0f, 0f, AppDimens.dp(6), 7, null
                            )
                        )
                    ), shape, cardColor, 0L, null, elevation,
                    c_2.b(restartComposer, -819895945, true, cardContent), restartComposer, 1769856, 24
                )
                // Column with the status label and the action button
                val horizontalAlignment = alignment.g()
                val columnModifier = ContentPaddingKt.contentPadding(
                    boxScope.e(
                        r.b_2.d(
                            r0_2.n(baseModifier, 0.0f, 1, null),
                            colors.h(),
                            null,
                            2,
                            null
                        ),
                        alignment.b()
                    )
                )
                restartComposer.e(-1113030915)
                val columnPolicy = m_2.a(
                    u.c_2.a.h(),
                    horizontalAlignment,
                    restartComposer,
                    48
                )
                restartComposer.e(1376089394)
                val columnDensity = restartComposer.t(n0_2.e())
                val columnLayoutDirection = restartComposer.t(n0_2.j())
                val columnViewConfiguration = restartComposer.t(n0_2.n())
                val columnFactory = node.a()
                val columnMaterialized = u_2.a(columnModifier)
                if (!(restartComposer.u() is e_2)) {
                    h_2.c()
                }
                restartComposer.p()
                if (restartComposer.l()) {
                    restartComposer.r(columnFactory)
                } else {
                    restartComposer.F()
                }

                restartComposer.s()
                val columnUpdater = a2_2.a(restartComposer)
                a2_2.c(
                    columnUpdater,
                    columnPolicy,
                    node.d()
                )
                a2_2.c(
                    columnUpdater,
                    columnDensity,
                    node.b()
                )
                a2_2.c(
                    columnUpdater,
                    columnLayoutDirection,
                    node.c()
                )
                a2_2.c(
                    columnUpdater,
                    columnViewConfiguration,
                    node.f()
                )
                restartComposer.h()
                columnMaterialized.z(
                    g1_2.a(
                        g1_2.b(
                            restartComposer
                        )
                    ),
                    restartComposer,
                    0
                )
                restartComposer.e(2058660585)
                restartComposer.e(276693625)
                val columnScope = o_2.a
                val labelAlignment = alignment.e()
                restartComposer.e(-1990474327)
                val labelPolicy = g_2.i(
                    labelAlignment, false, restartComposer, 6
                )

                restartComposer.e(1376089394)
                val labelDensity = restartComposer.t(n0_2.e())
                val labelLayoutDirection = restartComposer.t(n0_2.j())
                val labelViewConfiguration = restartComposer.t(n0_2.n())
                val labelFactory = node.a()
                val labelMaterialized = u_2.a(baseModifier)
                if (!(restartComposer.u() is e_2)) {
                    h_2.c()
                }
                restartComposer.p()
                if (restartComposer.l()) {
                    restartComposer.r(labelFactory)
                } else {
                    restartComposer.F()
                }
                restartComposer.s()
                val labelUpdater = a2_2.a(restartComposer)
                a2_2.c(
                    labelUpdater,
                    labelPolicy,
                    node.d()
                )
                a2_2.c(
                    labelUpdater,
                    labelDensity,
                    node.b()
                )
                a2_2.c(
                    labelUpdater,
                    labelLayoutDirection,
                    node.c()
                )
                a2_2.c(
                    labelUpdater,
                    labelViewConfiguration,
                    node.f()
                )
                restartComposer.h()
                labelMaterialized.z(
                    g1_2.a(g1_2.b(restartComposer)),
                    restartComposer,
                    0
                )
                restartComposer.e(2058660585)
                restartComposer.e(-1253629305)
                u0_2.a(
                    ContentPaddingKt.contentPadding(baseModifier),
                    restartComposer,
                    0
                )
                val shortage = StampBenefitStateType.Shortage
                val textId = shortage.textId
                restartComposer.e(1433052520)
                // Shortage label, tinted differently while the benefit is in the shortage state
                if (textId != null) {
                    val label = d_2.b(textId.toInt(), restartComposer, 0)
                    val state = benefit.state
                    // A null state or a null stateType counts as not Shortage, so only an explicit
                    // Shortage state gives the red colour.
                    val labelColor =
                        if (state?.stateType != shortage) colors.f() else AppPalette.getRed()
                    z2_2.c(
                        label, null, labelColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false,
                        0, null, null, restartComposer, 0, 0, 65530
                    )
                }

                restartComposer.K()
                restartComposer.K()
                restartComposer.K()
                restartComposer.L()
                restartComposer.K()
                restartComposer.K()
                val buttonLabel = d_2.b(StringIds.benefitButtonLabel, restartComposer, 0)
                val state = benefit.state
                // The flag passed seventh is false only for the Shortage state, matching the red
                // label above. A null state leaves it true.
                ButtonsKt.AppButton(
                    buttonLabel, null, null, null, 0f, null, state?.stateType != shortage, 0,
                    object : a_2<Unit> {
                        override fun invoke() {
                            // Stores the same Benefit instance that was passed to show into the
                            // shared state. The owner of rewardDialog decides what follows from
                            // the change.
                            rewardDialog.value = benefit
                        }
                    },
                    restartComposer, 0,
                    190
                )
                restartComposer.K()
                restartComposer.K()
                restartComposer.L()
                restartComposer.K()
                restartComposer.K()
                restartComposer.K()
                restartComposer.K()
                restartComposer.L()
                restartComposer.K()
                restartComposer.K()
            }

        } else {
            restartComposer.z()
        }

        // Restart this function with the same arguments on recomposition
        val scope = restartComposer.x()
        if (scope != null) {
            scope.a(
                object : p_2<Composer, Int, Unit> {
                    override fun invoke(scopeComposer: Composer, scopeChanged: Int) {
                        // Passes the caller's original changed value, not dirty, with bit 0 set.
                        // Bit 0 survives the 0x2DB mask and is absent from 0x92, so this re-run
                        // always takes the drawing branch. For example, 0x92 becomes 0x93, and
                        // (0x93 and 0x2DB) xor 0x92 = 0x01.
                        show(benefit, couponDetailAction, rewardDialog, scopeComposer, changed or 1)
                    }
                })
        }
    }
}
