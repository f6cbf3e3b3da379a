package ru.obrorio.flighttaxi.modules.passengers

import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.ScreenNodes
import ru.obrorio.flighttaxi.modules.passengers.feedback.EditingDocumentsBone
import ru.obrorio.flighttaxi.modules.supportchat.ChooseGetFileBone

/**
 * Rejected documents: the manager sent the ticket back with a bad file; a corrected file is added
 * on the editing screen and the ticket is sent to the manager again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.editingdocuments"])
class EditingDocumentsTest {

    private val support = PassengersTestSupport("+447700900304")

    // No compose test rule: the screens run on the app's own recomposer (see ScreenNodes), so the
    // submit resumes on the main thread and goes back from there, as in the app.
    @Before
    fun signedInUser() = support.writePreferences()

    @Test
    fun rejectedFileIsReplacedAndTicketResubmitted() {
        val (orderId, legId) = support.createOrder(pax = 1)
        val ticketId = support.submittedTicket(orderId, legId, PassengersTestSupport.pngFile("blurred", 10_000))
        support.giveFeedback("The photo page is blurred")

        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            support.tapPassengersPush(activity, orderId, legId)
            support.legPassengers(activity)

            ScreenNodes.click(activity.getString(R.string.editingdocsscr_title))
            AppStartSupport.waitUntil { support.top(activity, 1) is EditingDocumentsBone }
            AppStartSupport.waitUntil { ScreenNodes.withText("The photo page is blurred").isNotEmpty() }

            ScreenNodes.click(activity.getString(R.string.editingdocsscr_addcrct_btn))
            AppStartSupport.waitUntil { activity.bone.skull is ChooseGetFileBone }
            val chooser = activity.bone.skull as ChooseGetFileBone
            chooser.dismiss()
            CoroutineScope(Dispatchers.Main).launch { chooser.callback(listOf(PassengersTestSupport.pngFile("sharp", 10_000))) }

            val editing = support.top(activity, 1) as EditingDocumentsBone
            AppStartSupport.waitUntil { editing.getSubmitTicketsButtonState() }
            ScreenNodes.click(activity.getString(R.string.cmn_sendmgr_btn))

            AppStartSupport.waitUntil { support.top(activity, 1) !is EditingDocumentsBone }
            assertEquals("progress", support.tickets(orderId, legId).getJSONObject(0).getString("status"))
            val ticket = support.tickets(orderId, legId).getJSONObject(0)
            assertEquals(ticketId, ticket.getString("id"))
            val files = ticket.getJSONArray("files")
            assertEquals(2, files.length())
            assertEquals(listOf("bad", "new"), (0 until files.length()).map { files.getJSONObject(it).getString("status") })
        }
    }
}
