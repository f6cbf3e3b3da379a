package ru.obrorio.flighttaxi.core.redux

/**
 * Something that happened, handed to the reducers by Store.dispatch.
 */
interface Action
