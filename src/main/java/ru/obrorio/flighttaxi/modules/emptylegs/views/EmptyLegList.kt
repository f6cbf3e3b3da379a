/*
 * Collects the view model's paged hot offers, picks which screen variant to show, and passes that
 * variant and the paging items to the caller's content lambda. The lambda is drawn inside a
 * full-width box stretched between the top and bottom of the constraint layout. An empty variant
 * is chosen only when loading has finished with zero items.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import ru.obrorio.flighttaxi.modules.emptylegs.isNotLoading
import ru.obrorio.flighttaxi.modules.emptylegs.states.EmptyLegScreenState
import ru.obrorio.flighttaxi.modules.emptylegs.viewmodel.EmptyLegViewModel
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer

@Composable
fun EmptyLegList(
    modifier: Modifier,
    vm: EmptyLegViewModel,
    content: @Composable (EmptyLegScreenState.Type, items: LazyPagingItems<HotOffer>) -> Unit
) {
    // The paged flow is collected during composition, so new pages and load-state changes
    // recompose this function and recompute the variant.
    val items = vm.items.collectAsLazyPagingItems()

    ConstraintLayout(
        modifier = modifier
    ) {
        val (list) = createRefs()

        // While loading, or once any item exists, the type falls through to the list variant, so
        // the content lambda must draw the loading state itself.
        val type =
            when {
                // Отображается если список не находится в состоянии загрузки и имеет нулевой размер и имеет пустое состояние экрана эмпти легов
                items.loadState.isNotLoading() && items.itemCount == 0 && vm.subscriptionEmptyLegScreenState.emptySortingAndFiltering ->
                    EmptyLegScreenState.Type.emptyResult

                // Отображается если список не находится в состоянии загрузки и имеет нулевой размер но не имеет пустое состояние экрана эмпти легов
                items.loadState.isNotLoading() && items.itemCount == 0 && !vm.subscriptionEmptyLegScreenState.emptySortingAndFiltering ->
                    EmptyLegScreenState.Type.emptyResultAfterFiltering

                else -> EmptyLegScreenState.Type.list
            }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // With both vertical edges linked to the parent, fillToConstraints gives the
                    // content the layout's full height.
                    height = Dimension.fillToConstraints
                }
        ) {
            content(type, items)
        }
    }
}
