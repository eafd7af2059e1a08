/*
 * Shows the stores in a scrolling grid with two columns under a header supplied by the caller.
 * When there is no list, or the list is empty, it shows an empty aligned container instead. Each
 * cell is drawn by RenderStoreItem, which also receives navDetail.
 */
package store.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.carousel.AlignedContainer
import jp.syteren.domain.entity.store.core.response.StoreItem
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShopList(
    storeList: State<List<StoreItem>?>,
    navDetail: (Int) -> Unit,
    header: @Composable () -> Unit,
) {
    // One flag is computed for the whole list and passed to every cell. It is true if any store
    // has a non-empty citizenService, and null when the list itself is null.
    val enableCitizenService = storeList.value?.any { shop ->
        shop.citizenService?.isNotEmpty() == true
    }

    Scaffold(
        topBar = header,
        backgroundColor = SunshineThemeAccessor.colors.cream
    ) {
        // Reading storeList.value here makes the screen recompose whenever the State changes.
        if (storeList.value.isNullOrEmpty()) {
            AlignedContainer(Modifier.fillMaxSize()) {}
        } else {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = AppDimens.spacing(1), top = AppDimens.spacing(1), end = AppDimens.spacing(1))
            ) {
                // Items are addressed by index, so data[it] stays in range for 0 until data.size.
                storeList.value?.let { data ->
                    items(data.size) {
                        RenderStoreItem(
                            enableCitizenService,
                            data[it],
                            Modifier,
                            navDetail
                        )
                    }
                }
            }
        }
    }
}
