package ru.obrorio.flighttaxi.services.contats

import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * The contacts upload's dependencies: the signed-in user and the device's contacts (nothing starts an upload).
 */
class ContactUploadRepository(
    private val userService: UserService,
    private val dataProvider: ContactsProvider,
)
