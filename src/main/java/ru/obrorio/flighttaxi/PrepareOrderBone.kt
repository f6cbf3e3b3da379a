package ru.obrorio.flighttaxi

import ru.obrorio.flighttaxi.core.redux.RouteReducer

internal class PrepareOrderBone(private val rootBone: RootBone) {

    operator fun invoke() {
        rootBone.stateStore.dispatch(RouteReducer.ClearRouteState)
        rootBone.showLoader()
    }
}
