package ru.obrorio.flighttaxi.modules.appraiting.dialogs

/**
 * These are steps the rating dialog can present. Names are lowercase and used as they stand.
 */
enum class AppRatingDialogState {
    enjoy,
    feedback,
    rateInStore,
}
