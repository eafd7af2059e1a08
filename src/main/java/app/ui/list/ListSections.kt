package app.ui.list

import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.v1_2
import app.R
import app.theme.AppDimens
import app.theme.SunshineColorsFactory
import app.theme.SunshineThemeAccessor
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
import u.h0_2
import u.j_2
import u.k_2
import u.m_2
import u.o0_2
import u.o_2
import u.p0_2
import u.q0_2
import u.r0_2
import y0.c0_2

/**
 * Titled section: a header row with [title] and a clickable action calling [toList],
 * followed by a lazy row that renders [itemList] through [rowListItem].
 */
fun <T> titledList(
    title: String,
    itemList: List<T>,
    toList: () -> Unit,
    key: (T) -> Any,
    modifier: f_2,
    rowListItem: (k_2, T, i_2, Int) -> Unit,
    composer: i_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.n(-1575504954)
    // When bit 0x10 of defaults is set, the caller's modifier is replaced with f_2.u_3. The
    // restart passes back the resolved modifier1, not modifier, together with the same defaults.
    val modifier1 = if ((defaults and 0x10) != 0) f_2.u_3 else modifier
    // The flag value for this call moves bits 13..15 of changed down to bits 1..3 and adds 0xc00.
    // For changed = 0x4000 that gives 0x4 or 0xc00 = 0xc04.
    j_2.a(
        modifier1,
        null,
        false,
        p0.c_2.b(restartComposer, -819895339, true, { boxScope: k_2, boxComposer: i_2, boxChanged: Int ->
            val dirty = if ((boxChanged and 0xe) == 0) {
                boxChanged or (if (boxComposer.N(boxScope)) 4 else 2)
            } else {
                boxChanged
            }
            // The skip needs dirty and 0x5b to equal exactly 0x12, meaning bits 1 and 4 are set
            // and bits 0, 3 and 6 are clear. q() must also return true.
            if (((dirty and 0x5b) xor 0x12) == 0 && boxComposer.q()) {
                boxComposer.z()
            } else {
                // The whole section body, including the lazy row and every item, is composed
                // inside the lambda handed to this call.
                AppDimens.provideTheme(
                    SunshineColorsFactory.create(),
                    null,
                    p0.c_2.b(boxComposer, -819895519, true, { sectionComposer: i_2, sectionChanged: Int ->
                        if (((sectionChanged and 0xb) xor 2) == 0 && sectionComposer.q()) {
                            sectionComposer.z()
                        } else {
                            val modifier2 = f_2.u_3
                            val colors = c0_2.b
                            val sectionModifier = h0_2.i(r0_2.n(r.b_2.d(modifier2, colors.h(), null, 2, null), 0.0f, 1, null), g_2.n(15))

                            // Outer column: header row above the lazy row
                            sectionComposer.e(-1113030915)
                            // arrangement and alignment are reused further down by the header, row
                            // and icons groups, not only by this column.
                            val arrangement = u.c_2.a
                            val verticalArrangement = arrangement.h()
                            val alignment = t0.a_2.a
                            val columnPolicy: z_2 = m_2.a(verticalArrangement, alignment.k(), sectionComposer, 0)
                            sectionComposer.e(1376089394)
                            val columnDensity: d_2 = sectionComposer.t(n0_2.e())
                            val columnDirection: q_2 = sectionComposer.t(n0_2.j())
                            val columnConfiguration: v1_2 = sectionComposer.t(n0_2.n())
                            val node = m1.a_2.s
                            val columnFactory = node.a()
                            val columnContent = u_2.a(sectionModifier)
                            // This check runs before p() for every group. When u() is not an e_2,
                            // h_2.c() is called before any node is opened.
                            if (sectionComposer.u() !is e_2) {
                                h_2.c()
                            }
                            sectionComposer.p()
                            // r(columnFactory) is reached only when l() is true. Otherwise F()
                            // runs and the factory goes unused.
                            if (sectionComposer.l()) {
                                sectionComposer.r(columnFactory)
                            } else {
                                sectionComposer.F()
                            }
                            sectionComposer.s()
                            val columnUpdater = a2_2.a(sectionComposer)
                            a2_2.c(columnUpdater, columnPolicy, node.d())
                            a2_2.c(columnUpdater, columnDensity, node.b())
                            a2_2.c(columnUpdater, columnDirection, node.c())
                            a2_2.c(columnUpdater, columnConfiguration, node.f())
                            sectionComposer.h()
                            columnContent(g1_2.a(g1_2.b(sectionComposer)), sectionComposer, 0)
                            sectionComposer.e(2058660585)
                            sectionComposer.e(276693625)
                            val columnScope = o_2.a

                            // Header box
                            val headerModifier = h0_2.m(r0_2.n(modifier2, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, g_2.n(8), 7, null)
                            sectionComposer.e(-1990474327)
                            val headerPolicy: z_2 = u.g_2.i(alignment.o(), false, sectionComposer, 0)
                            sectionComposer.e(1376089394)
                            val headerDensity: d_2 = sectionComposer.t(n0_2.e())
                            val headerDirection: q_2 = sectionComposer.t(n0_2.j())
                            val headerConfiguration: v1_2 = sectionComposer.t(n0_2.n())
                            val headerFactory = node.a()
                            val headerContent = u_2.a(headerModifier)
                            if (sectionComposer.u() !is e_2) {
                                h_2.c()
                            }
                            sectionComposer.p()
                            if (sectionComposer.l()) {
                                sectionComposer.r(headerFactory)
                            } else {
                                sectionComposer.F()
                            }
                            sectionComposer.s()
                            val headerUpdater = a2_2.a(sectionComposer)
                            a2_2.c(headerUpdater, headerPolicy, node.d())
                            a2_2.c(headerUpdater, headerDensity, node.b())
                            a2_2.c(headerUpdater, headerDirection, node.c())
                            a2_2.c(headerUpdater, headerConfiguration, node.f())
                            sectionComposer.h()
                            headerContent(g1_2.a(g1_2.b(sectionComposer)), sectionComposer, 0)
                            sectionComposer.e(2058660585)
                            sectionComposer.e(-1253629305)

                            // Clickable row: title, action text and icons
                            val rowModifier = r.h_2.e(u.i_2.a.e(modifier2, alignment.c()), false, null, null, toList, 7, null)
                            sectionComposer.e(-1989997165)
                            val rowPolicy: z_2 = o0_2.b(arrangement.g(), alignment.l(), sectionComposer, 0)
                            sectionComposer.e(1376089394)
                            val rowDensity: d_2 = sectionComposer.t(n0_2.e())
                            val rowDirection: q_2 = sectionComposer.t(n0_2.j())
                            val rowConfiguration: v1_2 = sectionComposer.t(n0_2.n())
                            val rowFactory = node.a()
                            val rowContent = u_2.a(rowModifier)
                            if (sectionComposer.u() !is e_2) {
                                h_2.c()
                            }
                            sectionComposer.p()
                            if (sectionComposer.l()) {
                                sectionComposer.r(rowFactory)
                            } else {
                                sectionComposer.F()
                            }
                            sectionComposer.s()
                            val rowUpdater = a2_2.a(sectionComposer)
                            a2_2.c(rowUpdater, rowPolicy, node.d())
                            a2_2.c(rowUpdater, rowDensity, node.b())
                            a2_2.c(rowUpdater, rowDirection, node.c())
                            a2_2.c(rowUpdater, rowConfiguration, node.f())
                            sectionComposer.h()
                            rowContent(g1_2.a(g1_2.b(sectionComposer)), sectionComposer, 0)
                            sectionComposer.e(2058660585)
                            sectionComposer.e(-326682362)
                            val rowScope: p0_2 = q0_2.a
                            val titleModifier = p0_2.a_2.a(rowScope, modifier2, 1.0f, false, 2, null)
                            val theme = SunshineThemeAccessor
                            // title is the first parameter, and only its group of changed (mask
                            // 0xe) is forwarded with it. For changed = 0x6, this text call gets 6.
                            z2_2.c(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, theme.getTypography(sectionComposer, 8).title(), sectionComposer,
                                changed and 0xe, 0, 32764)
                            val actionText = p1.d_2.b(R.string.list_header_action, sectionComposer, 0)
                            val actionModifier = rowScope.b(h0_2.i(modifier2, g_2.n(5)), alignment.i())
                            val actionStyle: s1.a0_2 = theme.getTypography(sectionComposer, 8).label()
                            z2_2.c(actionText, actionModifier, theme.getColors(sectionComposer, 8).primary(), 0L, null, null, null, 0L, null, b2.d_2.g(b2.d_2.b.f()), 0L, 0, false, 0,
                                null, actionStyle, sectionComposer, 0, 0, 32248)

                            // Icons box
                            val iconsModifier = rowScope.b(modifier2, alignment.i())
                            sectionComposer.e(-1990474327)
                            val iconsPolicy: z_2 = u.g_2.i(alignment.o(), false, sectionComposer, 0)
                            sectionComposer.e(1376089394)
                            val iconsDensity: d_2 = sectionComposer.t(n0_2.e())
                            val iconsDirection: q_2 = sectionComposer.t(n0_2.j())
                            val iconsConfiguration: v1_2 = sectionComposer.t(n0_2.n())
                            val iconsFactory = node.a()
                            val iconsContent = u_2.a(iconsModifier)
                            if (sectionComposer.u() !is e_2) {
                                h_2.c()
                            }
                            sectionComposer.p()
                            if (sectionComposer.l()) {
                                sectionComposer.r(iconsFactory)
                            } else {
                                sectionComposer.F()
                            }
                            sectionComposer.s()
                            val iconsUpdater = a2_2.a(sectionComposer)
                            a2_2.c(iconsUpdater, iconsPolicy, node.d())
                            a2_2.c(iconsUpdater, iconsDensity, node.b())
                            a2_2.c(iconsUpdater, iconsDirection, node.c())
                            a2_2.c(iconsUpdater, iconsConfiguration, node.f())
                            sectionComposer.h()
                            iconsContent(g1_2.a(g1_2.b(sectionComposer)), sectionComposer, 0)
                            sectionComposer.e(2058660585)
                            sectionComposer.e(-1253629305)
                            c1_2.b(f0.b_2.a(e0.a_2.a), "", null, theme.getColors(sectionComposer, 8).primary(), sectionComposer, 48, 4)
                            c1_2.b(g0.b_2.a(e0.b_2.a), "", null, colors.h(), sectionComposer, 3120, 4)
                            // These fifteen closings come in groups of K, K, L, K, K. They shut
                            // the icons box, the clickable row and the header box, in that order.
                            // The outer column stays open, so the lazy row below lands inside it,
                            // after the header.
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.L()
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.L()
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.L()
                            sectionComposer.K()
                            sectionComposer.K()

                            // Lazy row of items, each wrapped in a padded box
                            v.e_2.b(null, null, null, false, null, null, null, {
                                // An empty itemList passes a size of 0. When a key is produced for
                                // an index, it is key applied to the item at that index.
                                this.a(
                                    itemList.size,
                                    if (key != null) ({ index: Int -> key(itemList[index]) }) else null,
                                    p0.c_2.c(-985537722, true, itemContent@{ itemScope: v.k_2, index: Int, itemComposer: i_2, itemChanged: Int ->
                                        var itemDirty = if ((itemChanged and 0xe) == 0) {
                                            (if (itemComposer.N(itemScope)) 4 else 2) or itemChanged
                                        } else {
                                            itemChanged
                                        }
                                        // The index group (mask 0x70) is filled from i(index): 32
                                        // if it returns true, 16 otherwise.
                                        if ((itemChanged and 0x70) == 0) {
                                            itemDirty = itemDirty or (if (itemComposer.i(index)) 32 else 16)
                                        }
                                        // Mask 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9. The skip
                                        // needs exactly bits 1, 4 and 7 (0x92) among them, plus
                                        // q() returning true; then only z() runs.
                                        if (((itemDirty and 0x2db) xor 0x92) != 0 || !itemComposer.q()) {
                                            val item = itemList[index]
                                            // contentDirty keeps only the low group of itemDirty,
                                            // so the 0x70 test below always passes and N(item) is
                                            // always consulted. The sense is the reverse of the
                                            // index check: false gives 16, true gives 32.
                                            var contentDirty = itemDirty and 0xe
                                            if ((contentDirty and 0x70) == 0) {
                                                contentDirty = contentDirty or (if (!itemComposer.N(item)) 16 else 32)
                                            }
                                            // Mask 0x2d1 keeps bits 0, 4, 6, 7 and 9. The inner
                                            // skip needs exactly 0x90 among them, plus q()
                                            // returning true.
                                            if (((contentDirty and 0x2d1) xor 0x90) != 0 || !itemComposer.q()) {
                                                // Each item sits in its own box, padded by
                                                // AppDimens.scaled(1).
                                                val itemModifier = h0_2.i(f_2.u_3, AppDimens.scaled(1))
                                                itemComposer.e(-1990474327)
                                                val itemPolicy: z_2 = u.g_2.i(t0.a_2.a.o(), false, itemComposer, 0)
                                                itemComposer.e(1376089394)
                                                val itemDensity: d_2 = itemComposer.t(n0_2.e())
                                                val itemDirection: q_2 = itemComposer.t(n0_2.j())
                                                val itemConfiguration: v1_2 = itemComposer.t(n0_2.n())
                                                val itemNode = m1.a_2.s
                                                val itemFactory = itemNode.a()
                                                val itemBoxContent = u_2.a(itemModifier)
                                                if (itemComposer.u() !is e_2) {
                                                    h_2.c()
                                                }
                                                itemComposer.p()
                                                if (itemComposer.l()) {
                                                    itemComposer.r(itemFactory)
                                                } else {
                                                    itemComposer.F()
                                                }
                                                itemComposer.s()
                                                val itemUpdater = a2_2.a(itemComposer)
                                                a2_2.c(itemUpdater, itemPolicy, itemNode.d())
                                                a2_2.c(itemUpdater, itemDensity, itemNode.b())
                                                a2_2.c(itemUpdater, itemDirection, itemNode.c())
                                                a2_2.c(itemUpdater, itemConfiguration, itemNode.f())
                                                itemComposer.h()
                                                itemBoxContent(g1_2.a(g1_2.b(itemComposer)), itemComposer, 0)
                                                itemComposer.e(2058660585)
                                                itemComposer.e(-1253629305)
                                                val itemBoxScope = u.i_2.a
                                                // rowListItem receives boxScope from the enclosing
                                                // j_2.a content. Its flags combine three parts: the
                                                // item group of contentDirty, the 0xe group of
                                                // dirty, and bits 16..18 of changed moved down to
                                                // bits 7..9. For changed = 0x10000, that last part
                                                // is 0x80.
                                                rowListItem(boxScope, item, itemComposer,
                                                    (contentDirty and 0x70) or (dirty and 0xe) or ((changed shr 9) and 0x380))
                                                // These calls close this item's box in the same K,
                                                // K, L, K, K order. The return that follows keeps
                                                // the trailing z() from being reached.
                                                itemComposer.K()
                                                itemComposer.K()
                                                itemComposer.L()
                                                itemComposer.K()
                                                itemComposer.K()
                                                return@itemContent
                                            }
                                        }
                                        itemComposer.z()
                                    }) as (v.k_2, Int, i_2, Int) -> Unit
                                )
                            }, sectionComposer, 0, 127)
                            // These calls close the outer column that was opened at the start of
                            // the section, once the lazy row has been emitted.
                            sectionComposer.K()
                            sectionComposer.K()
                            sectionComposer.L()
                            sectionComposer.K()
                            sectionComposer.K()
                        }
                    }) as (i_2, Int) -> Unit,
                    boxComposer,
                    392,
                    2
                )
            }
        }) as (k_2, i_2, Int) -> Unit,
        restartComposer,
        ((changed shr 12) and 0xe) or 0xc00,
        6
    )

    // When x() returns null, no restart lambda is registered.
    val scope = restartComposer.x()
    if (scope != null) {
        // The lambda re-enters titledList with the resolved modifier1 and with bit 0 of changed
        // set. For example, changed = 0x6 becomes 0x7.
        scope.a { nextComposer: i_2, _: Int ->
            titledList(title, itemList, toList, key, modifier1, rowListItem, nextComposer, changed or 1, defaults)
        }
    }
}
