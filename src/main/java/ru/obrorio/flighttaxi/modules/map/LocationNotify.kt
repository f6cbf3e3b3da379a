package ru.obrorio.flighttaxi.modules.map

/**
 * Registered with the Broadcaster by whoever waits for the location permission; RootActivity
 * notifies it once the permission is granted.
 */
interface LocationNotify
