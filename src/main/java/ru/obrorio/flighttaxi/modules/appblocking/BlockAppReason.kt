/*
 * Reasons the app can be blocked: an update is required, or use is unavailable.
 */
package ru.obrorio.flighttaxi.modules.appblocking

sealed class BlockAppReason {
    object NeedUpdate : BlockAppReason()
    object UnavailableUse : BlockAppReason()
}
