/*
 * Keeps a cached list of Swift detail templates in a state flow and refetches it from the network
 * after every create, delete or update. The flow holds null until the first fetch that returns a
 * value.
 */
package ru.obrorio.flighttaxi.services.repositories.swift

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.delete
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.CreateSwiftDetail
import ru.obrorio.flighttaxi.services.network.DeleteSwiftDetail
import ru.obrorio.flighttaxi.services.network.GetSwiftDetailsList
import ru.obrorio.flighttaxi.services.network.editSwiftDetailsOperation
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.network.models.res.UpdateSwiftDetails

class SwiftTemplateRepository {

	private val mutableTemplatesFlow = MutableStateFlow<List<SwiftDetails>?>(null)
	val templatesFlow: StateFlow<List<SwiftDetails>?> = mutableTemplatesFlow.asStateFlow()

	suspend fun fetchRepository() {
		val response = GetSwiftDetailsList.list().getOrNull()?.value
		// When the list call yields no value, nothing is emitted, so the previous list (or the
		// initial null) stays visible.
		response?.let { mutableTemplatesFlow.emit(it) }
	}

	suspend fun createTemplate(template: SwiftDetails): SwiftDetails? {
		val created = CreateSwiftDetail.call(template).getOrNull()?.value
		// The refetch runs whether or not creation succeeded; the caller learns about failure only
		// from the null return.
		fetchRepository()
		return created
	}

	suspend fun deleteTemplate(templateId: String) {
		// The template id is sent as a query string appended to the request path.
		DeleteSwiftDetail.delete("?id=$templateId")
		fetchRepository()
	}

	suspend fun updateTemplate(template: SwiftDetails) {
		editSwiftDetailsOperation(UpdateSwiftDetails(template)).run().getOrNull()
		fetchRepository()
	}
}
