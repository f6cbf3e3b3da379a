/*
 * Subclassing Kodein's TypeReference keeps the Android Context type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context
import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
