package app.carousel

import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.v1_2
import d0.i2_2
import d0.m2_2
import d0.n2_2
import d0.o2_2
import d0.p2_2
import d0.z2_2
import em.o0_2
import i0.a2_2
import i0.b0_2
import i0.g1_2
import i0.s_2
import app.compose.ui.PagerConfig
import app.compose.ui.TabRowConfig
import app.compose.ui.TabRowContent
import app.compose.ui.TabRowStyle
import jp.syteren.domain.entity.core.sunshineInterface.TabPagerEntity
import layout.u_2
import layout.z_2
import u.h0_2
import u.n_2
import u.r0_2
import u.t_2
import u.u0_2
import u.v_2
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.toDp
import y0.c0_2

fun <T : TabPagerEntity<*>> showTabPager(
    tabs: List<T>?,
    scope: o0_2?,
    pagerState: e5.f_2?,
    dragEnabled: Boolean,
    contents: (Int, i0.i_2, Int) -> ((i0.i_2, Int) -> Unit),
    composer: i0.i_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.n(1322181027)
    val resolvedScope: o0_2?
    if ((defaults and 2) != 0) {
        // coroutine scope remembered for the lifetime of the composition
        restartComposer.e(-723524056)
        restartComposer.e(-3687241)
        var remembered = restartComposer.f()
        // The holder is created only while the slot still returns the empty marker. Later passes
        // read back the stored s_2, so the same scope is reused on every recomposition.
        if (remembered === i0.i_2.a.a()) {
            val created = b0_2.j(aj.h_2.w, restartComposer)
            val canceller = s_2(created)
            restartComposer.G(canceller)
            remembered = canceller
        }
        restartComposer.K()
        resolvedScope = (remembered as s_2).a()
        restartComposer.K()
    } else {
        resolvedScope = scope
    }
    val resolvedPagerState = if ((defaults and 4) != 0) e5.g_2.a(0, restartComposer, 0, 1) else pagerState
    // Bit 8 of defaults forces drag off, regardless of the dragEnabled that was passed in.
    val resolvedDragEnabled = if ((defaults and 8) != 0) false else dragEnabled
    val modifier = r0_2.l(t0.f_2.u_3, 0.0F, 1, null)
    val color = c0_2.b.h()
    val surfaceContent: (i0.i_2, Int) -> Unit = { contentComposer, contentChanged ->
        if (((contentChanged and 0xb) xor 2) == 0 && contentComposer.q()) {
            contentComposer.z()
        } else if (tabs != null) {
            // Only String tab texts count here, since Int texts are dropped by the safe cast. On a
            // tie the first longest wins. An empty or all-Int list gives null, so no sizing label
            // is drawn.
            val longestTabName = tabs.mapNotNull {
                it.getTabText() as? String
            }.maxByOrNull { it.length }
            val pagerConfig = PagerConfig(tabs, resolvedScope, resolvedPagerState)
            val configs = Pair(
                pagerConfig,
                TabRowConfig.wrap(
                    pagerConfig,
                    TabRowItemFactory,
                    p0.c_2.c(-985531217, true, TabItemBody(resolvedDragEnabled))
                            as (n_2, Int, (i0.i_2, Int) -> Unit, i0.i_2, Int) -> Unit,
                    p0.c_2.c(-985537339, true, TabLabel(longestTabName)),
                    TabStateCopy
                )
            )
            // The style is built from the row config, so the row config must exist first. The last
            // argument ORs the three stable flags together.
            TabRowContent(
                Triple(
                    configs.first,
                    configs.second,
                    TabRowStyle.create(configs.second, contents = contents, transform = TabRowStyleCopy)
                ),
                contentComposer,
                PagerConfig.stable or TabRowConfig.stable or TabRowStyle.stable
            )
        }
    }
    i2_2.b(
        modifier, null, color, 0L, null, 0.0F,
        p0.c_2.b(restartComposer, -819892280, true, surfaceContent) as (i0.i_2, Int) -> Unit,
        restartComposer, 1573254, 58
    )
    val endScope = restartComposer.x()
    // The rerun passes the resolved values but keeps the original defaults mask. So a set bit 2, 4
    // or 8 again replaces the passed scope, pagerState or dragEnabled, and changed gains bit 1 on
    // every rerun.
    endScope?.a { nextComposer: i0.i_2, _: Int ->
        showTabPager(
            tabs, resolvedScope, resolvedPagerState, resolvedDragEnabled, contents,
            nextComposer, changed or 1, defaults
        )
    }
}

private object TabRowItemFactory : (TabRowConfig) -> ((i0.i_2, Int) -> Unit) {
    override fun invoke(tabsPagerState: TabRowConfig): (i0.i_2, Int) -> Unit {
        return p0.c_2.c(-985531502, true, TabRowItemContent(tabsPagerState))
    }
}

private class TabRowItemContent(
    private val tabsPagerState: TabRowConfig,
) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.q()) {
            composer.z()
            return
        }

        val it = tabsPagerState
        it.pagerConfig.tabs.forEachIndexed { index, tabEntity ->
            val selected = it.pagerConfig.pagerState.k() == index
            val modifier = t_2.a(t0.f_2.u_3, v_2.Min)
            m2_2.a(
                selected,
                TabSelectAction(it, index),
                modifier,
                false,
                null,
                0L,
                0L,
                p0.c_2.b(composer, -819893657, true, TabContent(it, selected, tabEntity))
                        as (n_2, i0.i_2, Int) -> Unit,
                composer,
                12583296,
                120
            )
        }
    }
}

private class TabSelectAction(
    private val tabsPagerState: TabRowConfig,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        tabsPagerState.onTabClick(index)
    }
}

private class TabContent(
    private val tabsPagerState: TabRowConfig,
    private val selected: Boolean,
    private val tabEntity: TabPagerEntity<*>,
) : (n_2, i0.i_2, Int) -> Unit {
    override fun invoke(scope: n_2, composer: i0.i_2, changed: Int) {
        var changed2 = changed
        if ((changed2 and 0xe) == 0) {
            changed2 = changed2 or if (composer.N(scope)) 4 else 2
        }
        // Skipping needs bits 0x5b to equal 0x12 exactly, for example scope reported unchanged (2)
        // plus 0x10. A changed scope (4) always forces the label to be drawn.
        if (((changed2 and 0x5b) xor 0x12) == 0 && composer.q()) {
            composer.z()
        } else {
            tabsPagerState.tabLabel(scope, selected, tabEntity, composer, changed2 and 0xe)
        }
    }
}

private class TabItemBody(
    private val dragEnabled: Boolean,
) : (n_2, Int, (i0.i_2, Int) -> Unit, i0.i_2, Int) -> Unit {

    fun renderTabRow(
        factory: n_2,
        index: Int,
        tabItemLayout: (i0.i_2, Int) -> Unit,
        composer: i0.i_2,
        changed: Int,
    ) {
        var changed2 = changed
        if ((changed2 and 112) == 0) {
            changed2 = changed2 or if (composer.i(index)) 32 else 16
        }
        if ((changed2 and 896) == 0) {
            changed2 = changed2 or if (composer.N(tabItemLayout)) 256 else 128
        }
        // This skips only when the masked bits equal 0x490 exactly: index reported unchanged (16),
        // tabItemLayout unchanged (128) and bit 0x400 set, so 16 + 128 + 1024 = 1168.
        if (((changed2 and 0x16d1) xor 0x490) == 0 && composer.q()) {
            composer.z()
            return
        }

        val alignment = t0.a_2.a.c()
        val scrollable = dragEnabled
        // Box around the tab row
        composer.e(-1990474327)
        val modifier = t0.f_2.u_3
        val measurePolicy: z_2 = u.g_2.i(alignment, false, composer, 6)
        composer.e(1376089394)
        val density: e2.d_2 = composer.t(n0_2.e())
        val layoutDirection: e2.q_2 = composer.t(n0_2.j())
        val viewConfiguration: v1_2 = composer.t(n0_2.n())
        val nodeCompanion = m1.a_2.s
        val nodeFactory = nodeCompanion.a()
        val skippableContent = u_2.a(modifier)
        if (composer.u() !is i0.e_2) {
            i0.h_2.c()
        }
        composer.p()
        if (composer.l()) {
            composer.r(nodeFactory)
        } else {
            composer.F()
        }
        composer.s()
        val updater = a2_2.a(composer)
        a2_2.c(updater, measurePolicy, nodeCompanion.d())
        a2_2.c(updater, density, nodeCompanion.b())
        a2_2.c(updater, layoutDirection, nodeCompanion.c())
        a2_2.c(updater, viewConfiguration, nodeCompanion.f())
        composer.h()
        skippableContent(g1_2.a(g1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        composer.e(-1253629305)
        // dragEnabled true picks the p2_2.a call with the extra toDp(2) argument; false picks
        // p2_2.b.
        if (scrollable) {
            composer.e(357858643)
            // The flag word shifts the index bits (0x70) down to 0xe with shr 3, so 16 becomes 2.
            // It shifts the tabItemLayout bits (0x380) up to 0x1c00000 with shl 15.
            p2_2.a(
                index,
                null,
                c0_2.b.h(),
                0L,
                toDp(2),
                p0.c_2.b(composer, -819890393, true) { tabPositions: List<n2_2>, indicatorComposer: i0.i_2, _: Int ->
                    drawTabIndicator(index, tabPositions, indicatorComposer, 8)
                } as (List<n2_2>, i0.i_2, Int) -> Unit,
                { _: i0.i_2, _: Int -> },
                tabItemLayout,
                composer,
                0x1b0180 or ((changed2 shr 3) and 0xe) or ((changed2 shl 15) and 0x1c00000),
                10
            )
        } else {
            composer.e(357859245)
            // The index bits shift as in the scrollable call, but the tabItemLayout bits land at
            // 0x380000 with shl 12. This call has no toDp(2) argument, so the later slots sit one
            // position lower.
            p2_2.b(
                index,
                null,
                c0_2.b.h(),
                0L,
                p0.c_2.b(composer, -819891573, true) { tabPositions: List<n2_2>, indicatorComposer: i0.i_2, _: Int ->
                    drawTabIndicator(index, tabPositions, indicatorComposer, 8)
                } as (List<n2_2>, i0.i_2, Int) -> Unit,
                { _: i0.i_2, _: Int -> },
                tabItemLayout,
                composer,
                0x36180 or ((changed2 shr 3) and 0xe) or ((changed2 shl 12) and 0x380000),
                10
            )
        }
        // These closing calls mirror the opening ones in reverse: five K for the five e calls
        // above and one L for p. Adding an e without its K leaves them unbalanced.
        composer.K()
        composer.K()
        composer.K()
        composer.L()
        composer.K()
        composer.K()
    }

    companion object {
        private fun drawTabIndicator(i1: Int, positions: List<n2_2>, composer: i0.i_2, changed: Int) {
            composer.e(-605098521)
            // positions[i1] throws if the selected index is outside the measured tab positions, so
            // the pager index must stay below the tab count.
            u0_2.a(
                r.b_2.d(
                    r0_2.o(o2_2.a.f(t0.f_2.u_3, positions[i1]), e2.g_2.n(3)),
                    AppColors.indicator,
                    null,
                    2,
                    null
                ),
                composer,
                0
            )
            composer.K()
        }
    }

    override fun invoke(
        factory: n_2,
        index: Int,
        tabItemLayout: (i0.i_2, Int) -> Unit,
        composer: i0.i_2,
        changed: Int,
    ) {
        renderTabRow(factory, index, tabItemLayout, composer, changed)
    }
}

private class TabLabel(
    private val longestTabName: String?
) : (n_2, Boolean, TabPagerEntity<*>, i0.i_2, Int) -> Unit {

    fun renderTabLabel(
        factory: n_2,
        selected: Boolean,
        tabEntity: TabPagerEntity<*>,
        composer: i0.i_2,
        changed: Int,
    ) {
        var changed2 = changed
        if ((changed2 and 14) == 0) {
            changed2 = changed2 or if (composer.N(factory)) 4 else 2
        }
        if ((changed2 and 112) == 0) {
            changed2 = changed2 or if (composer.c(selected)) 32 else 16
        }
        if ((changed2 and 896) == 0) {
            changed2 = changed2 or if (composer.N(tabEntity)) 256 else 128
        }
        // This skips only when the masked bits equal 0x492: factory 2, selected 16 and tabEntity
        // 128, all unchanged, plus 0x400. That is 2 + 16 + 128 + 1024 = 1170.
        if (((changed2 and 0x16db) xor 0x492) == 0 && composer.q()) {
            composer.z()
            return
        }

        val alignment = t0.a_2.a.e()
        val modifier = n_2.a_2.a(
            factory,
            h0_2.k(
                h0_2.i(r0_2.n(r0_2.j(t0.f_2.u_3, 0.0F, 1, null), 0.0F, 1, null), e2.g_2.n(2)),
                0.0F,
                toDp(1),
                1,
                null
            ),
            0.3F,
            false,
            2,
            null
        )
        val label = longestTabName
        // Box holding both texts
        composer.e(-1990474327)
        val measurePolicy: z_2 = u.g_2.i(alignment, false, composer, 6)
        composer.e(1376089394)
        val density: e2.d_2 = composer.t(n0_2.e())
        val layoutDirection: e2.q_2 = composer.t(n0_2.j())
        val viewConfiguration: v1_2 = composer.t(n0_2.n())
        val nodeCompanion = m1.a_2.s
        val nodeFactory = nodeCompanion.a()
        val skippableContent = u_2.a(modifier)
        if (composer.u() !is i0.e_2) {
            i0.h_2.c()
        }
        composer.p()
        if (composer.l()) {
            composer.r(nodeFactory)
        } else {
            composer.F()
        }
        composer.s()
        val updater = a2_2.a(composer)
        a2_2.c(updater, measurePolicy, nodeCompanion.d())
        a2_2.c(updater, density, nodeCompanion.b())
        a2_2.c(updater, layoutDirection, nodeCompanion.c())
        a2_2.c(updater, viewConfiguration, nodeCompanion.f())
        composer.h()
        skippableContent(g1_2.a(g1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        composer.e(-1253629305)
        composer.e(357860368)
        // longest label drawn first so every tab takes the same size
        if (label != null) {
            val labelStyle = AppTheme.typography(composer, 6).body
            val labelFontSize = e2.s_2.e(16)
            z2_2.c(
                label, null, c0_2.b.f(), labelFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                labelStyle, composer, 3456, 0, 32754
            )
        }
        composer.K()
        val tabText = tabEntity.getTabText()
        composer.e(357860827)
        // A tab text that is neither Int nor String shows as an empty string instead of failing.
        val text = when (tabText) {
            is Int -> p1.d_2.b(
                tabText,
                composer,
                0
            )
            is String -> tabText
            else -> ""
        }
        composer.K()
        val textAlign = b2.d_2.b.a()
        val theme = AppTheme
        val style = theme.typography(composer, 6).body
        val fontSize = e2.s_2.e(16)
        val textColor: Long
        // Each branch opens its own group key, and the single K after the if closes whichever one
        // ran.
        if (selected) {
            composer.e(357861412)
            textColor = theme.colors(composer, 6).selectedText
        } else {
            composer.e(357861480)
            textColor = theme.colors(composer, 6).unselectedText
        }
        composer.K()
        z2_2.c(
            text, null, textColor, fontSize, null, null, null, 0L, null, b2.d_2.g(textAlign), 0L, 0, false, 0, null,
            style, composer, 3072, 0, 32242
        )
        // Four K close the remaining e calls and L closes p. The label, text and color groups were
        // already closed above.
        composer.K()
        composer.K()
        composer.L()
        composer.K()
        composer.K()
    }

    override fun invoke(
        factory: n_2,
        selected: Boolean,
        tabEntity: TabPagerEntity<*>,
        composer: i0.i_2,
        changed: Int,
    ) {
        renderTabLabel(
            factory,
            selected,
            tabEntity,
            composer,
            changed,
        )
    }
}

private object TabStateCopy : (TabRowConfig) -> TabRowConfig {
    override fun invoke(it: TabRowConfig): TabRowConfig {
        // Every config passed through here comes out with isListScrollBlocked false, whatever it
        // held before.
        return it.copy(
            isListScrollBlocked = false,
        )
    }
}

private object TabRowStyleCopy : (TabRowStyle) -> TabRowStyle {
    override fun invoke(it: TabRowStyle): TabRowStyle {
        // Only alignment is replaced; every other style field keeps its value.
        return it.copy(
            alignment = t0.a_2.a.l(),
        )
    }
}
