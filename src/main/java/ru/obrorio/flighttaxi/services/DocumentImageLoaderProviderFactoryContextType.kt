/*
 * Type token that lets Kodein resolve an Android Context for DocumentImageLoaderProviderFactory.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context

import org.kodein.di.TypeReference

class DocumentImageLoaderProviderFactoryContextType : TypeReference<Context>()
