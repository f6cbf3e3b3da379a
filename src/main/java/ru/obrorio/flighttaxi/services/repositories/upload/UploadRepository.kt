/*
 * Declares one suspending upload action for repositories parameterised by T.
 */
package ru.obrorio.flighttaxi.services.repositories.upload

interface UploadRepository<T> {
	suspend fun upload()
}
