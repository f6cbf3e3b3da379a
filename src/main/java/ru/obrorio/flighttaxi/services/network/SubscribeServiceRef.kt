package ru.obrorio.flighttaxi.services.network

import org.kodein.di.TypeReference

// Type token used to resolve ApiService from the global container
class SubscribeServiceRef: TypeReference<ApiService>()
