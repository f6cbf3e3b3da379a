/*
 * Manages attaching passengers and passport documents to one leg of an order. The bone keeps the
 * leg in Compose state and refreshes it from the server whenever the bone becomes active, after a
 * passenger is added, and after the passenger list reports a change. Each refresh reloads the
 * passport tickets, then publishes the new leg, then calls the caller's callback. Most actions
 * first send an analytics event and then present or show a child bone: a profile picker, a file
 * picker, upload or editing screens, or the support chat.
 */
package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.passengers.feedback.EditingDocumentsBone
import ru.obrorio.flighttaxi.modules.passengers.profilepassengers.OrderProfilePassengerBottomSheetBone
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.UploadDocumentDescriptionBone
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.UploadPassengerDocumentBone
import ru.obrorio.flighttaxi.modules.purchase.OrderDataHolder
import ru.obrorio.flighttaxi.modules.supportchat.ChooseGetFileBone
import ru.obrorio.flighttaxi.modules.supportchat.chatsession.IChatSessionController
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedescription.UploadFileDescriptionClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersAddPassengerSuccessNotificationEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketAddFromProfileClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketContinueUploadDocumentClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketPaxAddedClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketUploadDocumentClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketUploadNewDocumentClickEvent
import ru.obrorio.flighttaxi.services.network.GetOrderInfo
import ru.obrorio.flighttaxi.services.network.putPassengerToLeg
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegPassengerRequest
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.TicketStatus
import ru.obrorio.flighttaxi.services.repositories.documenttickets.DocumentTicketsRepositoryImpl
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import java.io.File

/**
 * confirmLeg is the leg as first passed in. Its id stays the lookup key after legPassengersState
 * is replaced, and callback runs at the end of every successful refresh.
 */
class AddOrderPassengerBone(
  val order: OrderDataHolder,
  private val confirmLeg: ConfirmOrderLeg,
  val tickets: DocumentTicketsRepositoryImpl,
  val callback: () -> Unit
) : ContextedPhalanx(), KodeinGlobalAware,
  CoroutineScope by CoroutineScopeDelegate() {

  override val seed = ::AddOrderPassengerFragment

  private val chatSessionController: IChatSessionController by instance()

  /**
   * This is observable Compose state, and only updateLegInformation replaces it, so UI that reads
   * it recomposes after each refresh.
   */
  var legPassengersState by mutableStateOf(confirmLeg)
    private set

  /**
   * If the order request fails or yields no value, the cached order.orderInfo is used instead, so
   * a refresh still completes offline but with stale leg data.
   */
  suspend fun updateLegInformation() {
    val updatedOrder = GetOrderInfo.read(parameters = mapOf("id" to order.orderInfo.id)).getOrNull()?.value
      ?: order.orderInfo
    // first throws NoSuchElementException if the order no longer contains a leg with
    // confirmLeg.id. The lookup uses the original id, not legPassengersState.id.
    val updatedLeg = updatedOrder.legs.first { it.id == confirmLeg.id }
    // Обновление паспортных билетов
    tickets.loadTickets()
    legPassengersState = updatedLeg
    callback()
  }

  override var isActive: Boolean
    get() = super.isActive
    set(value) {
      super.isActive = value
      // A refresh is launched only when the new value is true; setting the bone inactive starts
      // nothing.
      if (isActive) launch {
        updateLegInformation()
      }
    }

  private fun addPassengerToLeg(personId: String, passportId: String) {
    // The request uses the id of the current leg state.
    val paxInfo = LegPassengerRequest(
      legId = legPassengersState.id,
      personId = personId,
      passportId = passportId
    )
    launch {
      // A null from getOrNull means the request failed, so only the error notification is shown
      // and no refresh happens. A non-null result leads to the success event, the notification and
      // a refresh, all in the same coroutine.
      val result = putPassengerToLeg(paxInfo).run()
      result.getOrNull().also {
        if (it != null) {
          sendAnalyticEvent(LegPassengersAddPassengerSuccessNotificationEvent())
          AppNotificationController.showSuccessInfo(context.getString(R.string.newpaxscr_paxadded_notif))
          updateLegInformation()
        } else {
          AppNotificationController.showError(context.getString(R.string.cmn_smthwentwrong_alert))
        }
      }
    }
  }

  //region Actions
  fun showProfilePersons() {
    sendAnalyticEvent(LegPassengersTicketAddFromProfileClickEvent())
    // The bottom sheet hands back the chosen personId and passportId, which go straight into
    // addPassengerToLeg.
    present(OrderProfilePassengerBottomSheetBone { personId, passportId ->
      addPassengerToLeg(personId, passportId)
    })
  }

  fun showPassengersList() {
    sendAnalyticEvent(LegPassengersTicketPaxAddedClickEvent())
    // The list's callback first updates the shared order holder, then refreshes this leg from it.
    present(
      LegPassengerListBone(
        legPassengersState,
        orderId = order.orderInfo.id,
        { order.updateOrder(); updateLegInformation() })
    )
  }

  /**
   * The event is chosen in three ways. With a ticket, it is the continue event. Without a ticket
   * and with a main ticket in progress, it is the upload-new event. Otherwise, which includes a
   * null main ticket, it is the plain upload event.
   */
  fun showImagePickerDialog(ticket: PassportTicket?) {
    // Ивент зависит от наличия тикета, а без тикета - от статуса основного тикета
    if (ticket != null) {
      sendAnalyticEvent(LegPassengersTicketContinueUploadDocumentClickEvent())
    } else {
      if (tickets.mainTicket.value?.status == TicketStatus.progress) {
        sendAnalyticEvent(LegPassengersTicketUploadNewDocumentClickEvent())
      } else {
        sendAnalyticEvent(LegPassengersTicketUploadDocumentClickEvent())
      }
    }

    // Если нет тикета, то выбираем файлы. Если есть тикет, то обрабатываем существующие
    ticket?.let {
      // A ticket with null files opens the upload screen with an empty list.
      val uploaded = ticket.files?.map { serverFile ->
        PassengerDocumentFile.fromServerFile(serverFile)
      } ?: listOf()
      show(
        UploadPassengerDocumentBone(
          orderId = order.orderInfo.id,
          legId = confirmLeg.id,
          tickets = tickets,
          files = uploaded
        )
      )
    } ?: kotlin.run {
      // When there is no ticket, the file chooser receives this suspend callback. The chosen local
      // files are wrapped and the upload screen is shown with them.
      val cb: suspend (List<File>) -> Unit = { files ->
        val filesAsUploadDocFiles =
          files.map { PassengerDocumentFile.fromLocalFile(it) }
        show(
          UploadPassengerDocumentBone(
            files = filesAsUploadDocFiles,
            orderId = order.orderInfo.id,
            legId = confirmLeg.id,
            tickets = tickets
          )
        )
      }
      present(ChooseGetFileBone(cb))
    }
  }

  fun showUploadDescription() {
    sendAnalyticEvent(UploadFileDescriptionClickEvent())
    present(UploadDocumentDescriptionBone())
  }

  fun showDocumentEditingScreen() {
    // Unlike the other actions, this one sends no analytics event.
    show(EditingDocumentsBone(orderId = order.orderInfo.id, orderLegId = confirmLeg.id, tickets = tickets))
  }

  fun showSupportChat() {
    // The as cast throws if the flow currently holds anything other than an OrderInfo, including
    // null.
    chatSessionController.sendSupportOrderMessages(order.orderInfoFlow.value as OrderInfo)

    (listOf(this) + parents).filterIsInstance<Wrist>().firstOrNull()?.let { old ->
      old.activeBoneIndex = 2
    }
  }
  //endregion
}
