/*
 * Opens the empty-leg list around the device's current location in the main container's empty-leg
 * tab. It switches tabs first, then awaits subscriptions and location and builds the list bone.
 * Next it clears RootBone's notificationAction and swaps the tab's stack on the main dispatcher.
 */
package ru.obrorio.flighttaxi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import ru.obrorio.flighttaxi.core.extensions.switchToEmptyLegBoneTab
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegListBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingVariant
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.services.storages.MyDirectionStorage

/**
 * --- EmptyLegsWithLocationOpener ---
 * Открытие списка пустых ног с геолокацией
 *
 * @param mainFinger - основной контейнер
 * @param bone - [RootBone]
 * @param filterState - фильтры
 * @param sorting - возможные типы сортировки
 */
internal class EmptyLegsWithLocationOpener(
    private val mainFinger: Finger,
    private val bone: RootBone,
    private val filterState: FilterState,
    private val sorting: SortingVariant?
) {
    /** Открытие списка пустых ног с геолокацией */
    suspend operator fun invoke() {
        val wrist = mainFinger.fingertip as? Wrist
        wrist?.switchToEmptyLegBoneTab()
        // This is null if the top is not a Wrist or the active tab is not a Finger, and then the
        // final replace and pop do nothing.
        val subFinger = wrist?.activeBone as? Finger

        val subscriptions = MyDirectionStorage.getEmptyLegSubscriptions()
        // A single saved subscription is enough to set hasSubscription; an empty list gives false.
        val hadSubsribtion = subscriptions.isNotEmpty()
        val location = bone.locationServices.getCurrentLocation()

        val emptyLegListBone = EmptyLegListBone(
            hasSubscription = hadSubsribtion,
            initialRequestParameters = EmptyLegListRequestParameters(
                latitude = location.latitude,
                longitude = location.longitude
            ),
            filterState = filterState,
            sorting = sorting ?: SortingVariant.byLocation
        )

        // This is cleared before the launch, so it is reset even though the stack change runs
        // later in a separate coroutine.
        bone.notificationAction = null

        // This runs in RootBone's coroutine scope on the main dispatcher, and invoke returns
        // without waiting for it.
        bone.launch(Dispatchers.Main) {
            // The current top is replaced before popToRoot, the same order
            // EmptyLegsLocationDialogOpener uses to leave the list at the stack root.
            subFinger?.replace(subFinger.fingertip, emptyLegListBone)
            subFinger?.popToRoot()
        }
    }
}
