/*
 * Subclassing Kodein's TypeReference keeps the ProfileAvatarLoaderProvider type for lookups at
 * runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.core.composeviews.ProfileAvatarLoaderProvider

class ProfileAvatarLoaderProviderTypeReference : TypeReference<ProfileAvatarLoaderProvider>()
