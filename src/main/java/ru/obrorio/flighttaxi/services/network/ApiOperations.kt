/*
 * Builds request descriptions (ShuOperation values) for the app's HTTP endpoints, one factory
 * function per endpoint. Each function fetches the ApiService from the global Kodein container at
 * the moment it is called, then pairs an HTTP method and path with query parameters or a body
 * model, plus the Kodable encoder and decoder for the request and response types. The only state
 * these functions share is that global container, so an ApiService binding must already exist in
 * Kodein.global before any factory runs. Operations typed with Unit as the request carry their
 * inputs in the query string, while the others pass a model as resourceForSend. Several partial
 * updates are sent as POST with an X-HTTP-Method-Override header of PATCH.
 */
package ru.obrorio.flighttaxi.services.network

import com.github.kittinunf.fuel.core.Method
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.ShuOperation
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.services.network.models.req.DeleteDocumentFilesReq
import ru.obrorio.flighttaxi.services.network.models.req.EditProfileNameRequest
import ru.obrorio.flighttaxi.services.network.models.req.EditProfileNameRequestKodable
import ru.obrorio.flighttaxi.services.network.models.req.LegPassengerRequest
import ru.obrorio.flighttaxi.services.network.models.req.LegPassengerRequestKodable
import ru.obrorio.flighttaxi.services.network.models.req.ReadMessageRequest
import ru.obrorio.flighttaxi.services.network.models.req.ReadMessageRequestKodable
import ru.obrorio.flighttaxi.services.network.models.req.RegisterPushTokenRequest
import ru.obrorio.flighttaxi.services.network.models.req.RegisterPushTokenRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegWithPagination
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegWithPaginationKodable
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.HotOfferKodable
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.PassportKodable
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicketKodable
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonKodable
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.network.models.res.ProfileKodable
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetailsKodable
import ru.obrorio.flighttaxi.services.network.models.res.UpdateSwiftDetails
import ru.obrorio.flighttaxi.services.network.models.res.UpdateSwiftDetailsKodable

/**
 * Copies the query string as a whole from parameters.parametersMap, so paging and filter keys are
 * defined by EmptyLegListRequestParameters rather than here. The decoded result is an
 * EmptyLegWithPagination, which the Kodable decoder reads from the response.
 */
fun getEmptyLegListOperation(parameters: EmptyLegListRequestParameters): ShuOperation<Unit, EmptyLegWithPagination> =
  ShuOperation(
    Kodein.global.direct.instance<ApiService>(),
    Method.GET,
    "/empty-leg/list",
    queryParameters = parameters.parametersMap,
    requestEncoder = { UnitKodable.encoder },
    responseDecoder = { EmptyLegWithPaginationKodable.decoder },
  )

/**
 * Looks up one empty leg, which needs both identifiers. The companyId goes out as company_id and
 * the emptyLegId as empty_leg_id, so passing the two arguments in swapped order would still
 * compile but ask the server for the wrong leg.
 */
fun getEmptyLegInfoOperation(
  emptyLegId: String,
  companyId: String,
): ShuOperation<Unit, HotOffer> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.GET,
  "/empty-leg/get",
  queryParameters = mapOf(
    "company_id" to companyId,
    "empty_leg_id" to emptyLegId,
  ),
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { HotOfferKodable.decoder },
)

/**
 * Marks a notification by putting its id in the query string rather than in a body. Unlike
 * orderChangesMarkOperation, which passes Unit, this call sets resourceForSend to null explicitly.
 */
fun markReadNotification(notificationId: String): ShuOperation<Unit, Unit> =
  ShuOperation(
    Kodein.global.direct.instance<ApiService>(),
    Method.POST,
    "/push-message/mark",
    queryParameters = mapOf("id" to notificationId),
    headers = mapOf("X-HTTP-Method-Override" to "PATCH"),
    resourceForSend = null,
    requestEncoder = { UnitKodable.encoder },
    responseDecoder = { UnitKodable.decoder },
  )

/**
 * Sends the ReadMessageRequest as the encoded body. The X-HTTP-Method-Override header asks the
 * server to handle this POST as a PATCH, and the response body is decoded as Unit.
 */
fun readPushNotification(
  readRequest: ReadMessageRequest,
): ShuOperation<ReadMessageRequest, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/push-message/read",
  headers = mapOf("X-HTTP-Method-Override" to "PATCH"),
  resourceForSend = readRequest,
  requestEncoder = { ReadMessageRequestKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)

/**
 * Registers the push token with a real PUT request. Headers are set to null, so no method override
 * is added here.
 */
fun putPushTokenOperation(
  model: RegisterPushTokenRequest,
): ShuOperation<RegisterPushTokenRequest, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.PUT,
  "/push-token/register",
  headers = null,
  resourceForSend = model,
  requestEncoder = { RegisterPushTokenRequestKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)

/**
 * Flags changes on an order, identified only by the id query parameter. An empty response is
 * expected, since both the encoder and the decoder are Unit.
 */
fun orderChangesMarkOperation(
  orderId: String,
): ShuOperation<Unit, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/order/changes-mark",
  queryParameters = mapOf("id" to orderId),
  resourceForSend = Unit,
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)

/**
 * Sends the whole Person model as a PATCH-style update. The same PersonKodable both encodes the
 * request and decodes the server's copy of the person, which callers can use as the updated state.
 */
fun editPersonOperation(
  newPerson: Person,
): ShuOperation<Person, Person> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/person/update",
  headers = mapOf("X-HTTP-Method-Override" to "PATCH"),
  resourceForSend = newPerson,
  requestEncoder = { PersonKodable.encoder },
  responseDecoder = { PersonKodable.decoder },
)

/**
 * Works the same way as editPersonOperation, but for a Passport. PassportKodable is used in both
 * directions.
 */
fun editPassportOperation(
  newPassport: Passport,
): ShuOperation<Passport, Passport> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/person-passport/update",
  headers = mapOf("X-HTTP-Method-Override" to "PATCH"),
  resourceForSend = newPassport,
  requestEncoder = { PassportKodable.encoder },
  responseDecoder = { PassportKodable.decoder },
)

/**
 * Here the request and response types differ: an UpdateSwiftDetails is encoded, and the reply is
 * decoded as a full SwiftDetails.
 */
fun editSwiftDetailsOperation(
  details: UpdateSwiftDetails,
): ShuOperation<UpdateSwiftDetails, SwiftDetails> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/swift-details/update",
  headers = mapOf("X-HTTP-Method-Override" to "PATCH"),
  resourceForSend = details,
  requestEncoder = { UpdateSwiftDetailsKodable.encoder },
  responseDecoder = { SwiftDetailsKodable.decoder },
)

/**
 * Only an EditProfileNameRequest is sent, yet the whole Profile is decoded from the reply.
 */
fun editProfileNameOperation(
  model: EditProfileNameRequest,
): ShuOperation<EditProfileNameRequest, Profile> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/profile/update",
  headers = mapOf("X-HTTP-Method-Override" to "PATCH"),
  resourceForSend = model,
  requestEncoder = { EditProfileNameRequestKodable.encoder },
  responseDecoder = { ProfileKodable.decoder },
)

/**
 * Adds a passenger to a leg with a PUT request, the body being the encoded LegPassengerRequest.
 * The server is expected to return no body.
 */
fun putPassengerToLeg(
  request: LegPassengerRequest,
): ShuOperation<LegPassengerRequest, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.PUT,
  "/passenger/add",
  headers = null,
  resourceForSend = request,
  requestEncoder = { LegPassengerRequestKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)

/**
 * Sends all the file ids under the single key file_id[] as one comma-joined value. For example,
 * ids 7 and 9 become file_id[]=7,9 rather than a repeated key. The updated PassportTicket comes
 * back decoded.
 */
fun deleteTicketFileOperation(
  req: DeleteDocumentFilesReq,
): ShuOperation<Unit, PassportTicket> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.DELETE,
  "/ticket-passport/remove-files",
  queryParameters = mapOf(
    "ticket_id" to req.ticketId,
    "file_id[]" to req.fileIds.joinToString(","),
  ),
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { PassportTicketKodable.decoder },
)

/**
 * The legId argument is sent as order_leg_id and the passengerId as person_id. Because both are
 * plain Strings, their order at the call site matters.
 */
fun removePassengerOperation(
  legId: String,
  passengerId: String,
): ShuOperation<Unit, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.DELETE,
  "/passenger/remove",
  queryParameters = mapOf(
    "order_leg_id" to legId,
    "person_id" to passengerId,
  ),
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)

/**
 * Takes no arguments, because the removal reason is always the fixed value user in the query
 * string.
 */
fun deleteProfile(): ShuOperation<Unit, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.DELETE,
  "/profile/remove",
  queryParameters = mapOf("reason" to "user"),
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)

/**
 * Submits a ticket by its id and decodes the PassportTicket from the reply.
 */
fun submitTicketOperation(ticketId: String): ShuOperation<Unit, PassportTicket> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/ticket-passport/submit",
  queryParameters = mapOf("id" to ticketId),
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { PassportTicketKodable.decoder },
)

/**
 * Uses the same id parameter and path prefix as submitTicketOperation, but hits the cancel path
 * and ignores the response body.
 */
fun cancelTicketOperation(ticketId: String): ShuOperation<Unit, Unit> = ShuOperation(
  Kodein.global.direct.instance<ApiService>(),
  Method.POST,
  "/ticket-passport/cancel",
  queryParameters = mapOf("id" to ticketId),
  requestEncoder = { UnitKodable.encoder },
  responseDecoder = { UnitKodable.decoder },
)
