/*
 * Type token that lets Kodein resolve an Android Context.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context

import org.kodein.di.TypeReference

class Layer35ContextType : TypeReference<Context>()
