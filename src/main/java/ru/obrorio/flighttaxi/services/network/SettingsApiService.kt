package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.ShuRemoteDefault

/**
 * The second argument is passed as 60000 to ShuRemoteDefault.
 */
object SettingsApiService: ShuRemote by ShuRemoteDefault("https://app-settings.example/enviroment", 60000)
