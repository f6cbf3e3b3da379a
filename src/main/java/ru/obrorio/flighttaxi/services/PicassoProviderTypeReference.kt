/*
 * Subclassing Kodein's TypeReference keeps the PicassoProvider type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.core.picasso.PicassoProvider

class PicassoProviderTypeReference : TypeReference<PicassoProvider>()
