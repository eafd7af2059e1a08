package home

import a0.h_2

import androidx.compose.ui.platform.n0_2

import d0.l_2
import d0.n_2
import d0.u1_2

import e2.g_2

import i0.a2_2
import i0.g1_2
import i0.i_2

import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.type.HomeStoreImageListType

import layout.u_2

import p0.c_2

import r.b0_2

import res.R

import search.SearchTextField

import store.StoreImageCard

import t0.f_2

import theme.AppTheme
import theme.ColorSchemes
import theme.Palette
import theme.Theme

import u.h0_2
import u.j0_2
import u.m_2
import u.r0_2

import y0.c0_2

/**
 * Outlined action button drawn with the default color scheme. Bit 0 of flag means the caller left
 * modifier out, so the plain f_2.u_3 is used. Bit 1 marks onClick as unchanged for skipping.
 */
private fun actionButton(
    modifier: f_2?,
    onClick: () -> Unit,
    composer: i_2,
    building: Int,
    flag: Int
) {
    var modifierVal = modifier
    var buildingVal: Int = building
    val composer1 = composer.n(1354813660)
    // Each argument has its own change bits: bits 1-3 for modifier and bits 4-6 for onClick. When
    // the caller sets none, N() compares against the stored value, giving 4 if it changed and 2 if
    // not.
    if (flag and 0b1 != 0) {
        buildingVal = buildingVal or 6
    } else if (buildingVal and 0b1110 == 0) {
        buildingVal = buildingVal or if (composer1.N(modifierVal)) 4 else 2
    }
    if (flag and 0b10 != 0) {
        buildingVal = buildingVal or 0b110000
    } else if (buildingVal and 0b1110000 == 0) {
        buildingVal = buildingVal or if (composer1.N(onClick)) 0b100000 else 0b10000
    }
    // Skips when the arguments are unchanged and the composer allows skipping
    if (buildingVal and 0b1011011 xor 0b10010 == 0 && composer1.q()) {
        composer1.z()
    } else {
        if (flag and 0b1 != 0) {
            modifierVal = f_2.u_3
        }
        // These are copied into vals so the theme lambda captures fixed values rather than the
        // vars above.
        val modifierValue = modifierVal
        val changedVal = buildingVal
        // The button always draws under ColorSchemes.defaultColors(), whatever scheme surrounds
        // it.
        Theme.provide(
            ColorSchemes.defaultColors(),
            null,
            c_2.b(composer1, -819893997, true) { composer22: i_2, p12: Int ->
                if (p12 and 0b1011 xor 2 == 0 && composer22.q()) {
                    composer22.z()
                } else {
                    val colors = l_2.a.a(c0_2.b.h(), 0L, 0L, 0L, composer22, 32774, 14)
                    val border = r.f_2.a(g_2.n(2), AppTheme.colors(composer22, 8).primary())
                    val shape = h_2.b(25)
                    // The caller's modifier is chained after the fixed one built here.
                    val buttonModifier = r0_2.C(f_2.u_3, null, false, 3, null).F(modifierValue)
                    n_2.c(
                        onClick, buttonModifier, false, null, null, shape, border, colors, null,
                        ButtonContent.content, composer22, changedVal shr 3 and 0xe or 0x30000000, 284
                    )
                }
            } as (i_2, Int) -> Unit,
            composer1,
            392,
            2
        )
    }
    val buildingScopeVal = composer1.x()
    // No restart is registered when x() returns null. On restart, bit 0 of building is set while
    // the other bits and flag pass through unchanged.
    if (buildingScopeVal != null) {
        // Restarts with the same arguments on recomposition
        buildingScopeVal.a { composer2: i_2, _: Int ->
            actionButton(modifierVal, onClick, composer2, building or 0b1, flag)
        }
    }
}

/**
 * Home screen: u1_2.a gets the search field in its first slot. Its content is a column holding the
 * favorite action button and one card per store image type, over Palette.background().
 */
fun showHome(
    isVisibleFavoriteButton: Boolean,
    searchTextEntity: mi.i_2<String>,
    homeMainAction: HomeMainAction,
    composer: i_2,
    building: Int
) {
    val composer3 = composer.n(-2134376778)
    val backgroundColor = Palette.background()
    u1_2.a(
        null,
        null,
        c_2.b(composer3, -819892262, true) { composer6: i_2, i2: Int ->
            if (i2 and 0b1011 xor 2 == 0 && composer6.q()) {
                composer6.z()
            } else {
                val modifier = h0_2.m(f_2.u_3, Theme.spacing(2), Theme.spacing(2), Theme.spacing(2), 0.0f, 8, null)
                val searchText = searchTextEntity
                val actionEntity = homeMainAction
                composer6.e(-1990474327)
                val measurePolicy = u.g_2.i(t0.a_2.a.o(), false, composer6, 0)
                composer6.e(1376089394)
                val density = composer6.t(n0_2.e())
                val layoutDirection = composer6.t(n0_2.j())
                val viewConfiguration = composer6.t(n0_2.n())
                val nodeCompanion = m1.a_2.s
                val factory = nodeCompanion.a()
                val skippableUpdate = u_2.a(modifier)
                if (composer6.u() !is i0.e_2) {
                    i0.h_2.c()
                }
                composer6.p()
                if (composer6.l()) {
                    composer6.r(factory)
                } else {
                    composer6.F()
                }
                composer6.s()
                val updater = a2_2.a(composer6)
                a2_2.c(updater, measurePolicy, nodeCompanion.d())
                a2_2.c(updater, density, nodeCompanion.b())
                a2_2.c(updater, layoutDirection, nodeCompanion.c())
                a2_2.c(updater, viewConfiguration, nodeCompanion.f())
                composer6.h()
                skippableUpdate.invoke(g1_2.a(g1_2.b(composer6)), composer6, 0)
                composer6.e(2058660585)
                composer6.e(-1253629305)
                val entity5 = u.i_2.a
                SearchTextField.show(
                    searchText,
                    false,
                    p1.d_2.b(R.string.app_search, composer6, 0),
                    {
                        // Submitting the search passes the typed value to navSearchMain.
                        actionEntity.navSearchMain(it)
                    },
                    composer6,
                    56
                )
                composer6.K()
                composer6.K()
                composer6.L()
                composer6.K()
                composer6.K()
            }
        } as (i_2, Int) -> Unit,
        null,
        null,
        null,
        0,
        false,
        null,
        false,
        null,
        0.0f,
        0L,
        0L,
        0L,
        backgroundColor,
        0L,
        c_2.b(composer3, -819892808, true) { contentPadding: j0_2, composer6: i_2, i2: Int ->
            if (i2 and 0x51 xor 0x10 == 0 && composer6.q()) {
                composer6.z()
            } else {
                val verticalArrangement = u.c_2.a.o(Theme.spacing(2))
                val modifierCompanion = f_2.u_3
                val modifier = h0_2.i(
                    b0_2.i(
                        r0_2.l(modifierCompanion, 0.0f, 1, null),
                        b0_2.f(0, composer6, 0, 1),
                        false,
                        null,
                        false,
                        14,
                        null
                    ),
                    Theme.spacing(2)
                )
                val actionEntity1 = homeMainAction
                val showAllTypes = isVisibleFavoriteButton
                composer6.e(-1113030915)
                val alignment = t0.a_2.a
                val measurePolicy = m_2.a(verticalArrangement, alignment.k(), composer6, 0)
                composer6.e(1376089394)
                val density = composer6.t(n0_2.e())
                val layoutDirection = composer6.t(n0_2.j())
                val viewConfiguration = composer6.t(n0_2.n())
                val nodeCompanion = m1.a_2.s
                val factory = nodeCompanion.a()
                val skippableUpdate = u_2.a(modifier)
                if (composer6.u() !is i0.e_2) {
                    i0.h_2.c()
                }
                composer6.p()
                if (composer6.l()) {
                    composer6.r(factory)
                } else {
                    composer6.F()
                }
                composer6.s()
                val updater = a2_2.a(composer6)
                a2_2.c(updater, measurePolicy, nodeCompanion.d())
                a2_2.c(updater, density, nodeCompanion.b())
                a2_2.c(updater, layoutDirection, nodeCompanion.c())
                a2_2.c(updater, viewConfiguration, nodeCompanion.f())
                composer6.h()
                skippableUpdate.invoke(g1_2.a(g1_2.b(composer6)), composer6, 0)
                composer6.e(2058660585)
                composer6.e(276693625)
                // The button is placed on every pass; isVisibleFavoriteButton only changes which
                // cards follow.
                actionButton(
                    u.o_2.a.b(modifierCompanion, alignment.j()),
                    actionEntity1.navFavorite,
                    composer6,
                    0,
                    0
                )
                // All types are shown when the flag is set, otherwise Citizen is left out
                val list1: Array<HomeStoreImageListType>? =
                    if (showAllTypes) {
                        null
                    } else {
                        HomeStoreImageListType.values()
                    }
                val list2: List<HomeStoreImageListType>? =
                    list1?.filter {
                        it != HomeStoreImageListType.Citizen
                    }
                // A null list2 falls back to every value, so all types show when the flag is set.
                // Otherwise there is one card fewer, and the rest keep values() order.
                for (homeImageList in list2 ?: HomeStoreImageListType.values().toList()) {
                    StoreImageCard.show(
                        homeImageList.title,
                        homeImageList.image,
                        null,
                        {
                            // The query is resolved and invoked only when the card is clicked, so
                            // each card acts for its own type.
                            homeImageList.homeMainActionQuery(actionEntity1)()
                        },
                        composer6,
                        0,
                        4
                    )
                }
                composer6.K()
                composer6.K()
                composer6.L()
                composer6.K()
                composer6.K()
            }
        } as (j0_2, i_2, Int) -> Unit,
        composer3,
        384,
        12582912,
        98299
    )
    val buildingVal1 = composer3.x()
    // On restart, bit 0 of building is set and the three arguments are passed as captured.
    if (buildingVal1 != null) {
        // Restarts with the same arguments on recomposition
        buildingVal1.a { composer1: i_2, _: Int ->
            showHome(
                isVisibleFavoriteButton,
                searchTextEntity,
                homeMainAction,
                composer1,
                building or 0b1
            )
        }
    }
}
