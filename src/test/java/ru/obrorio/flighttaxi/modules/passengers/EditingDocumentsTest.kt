package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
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
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: TestRule = RuleChain
        .outerRule { base, _ -> object : Statement() {
            override fun evaluate() {
                support.writePreferences()
                base.evaluate()
            }
        } }
        .around(composeRule)

    @Test
    fun rejectedFileIsReplacedAndTicketResubmitted() {
        val (orderId, legId) = support.createOrder(pax = 1)
        val ticketId = support.submittedTicket(orderId, legId, PassengersTestSupport.pngFile("blurred", 10_000))
        support.giveFeedback("The photo page is blurred")

        support.launchToLegPassengers(orderId, legId).use { scenario ->
            val activity = support.startToTabs(scenario)
            support.legPassengers(activity)

            val edit = activity.getString(R.string.editingdocsscr_title)
            composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasText(edit)).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNodeWithText(edit).performClick()
            AppStartSupport.waitUntil { support.top(activity, 1) is EditingDocumentsBone }
            composeRule.waitUntil(10_000) {
                composeRule.onAllNodes(hasText("The photo page is blurred")).fetchSemanticsNodes().isNotEmpty()
            }

            composeRule.onNodeWithText(activity.getString(R.string.editingdocsscr_addcrct_btn)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is ChooseGetFileBone }
            val chooser = activity.bone.skull as ChooseGetFileBone
            chooser.dismiss()
            CoroutineScope(Dispatchers.Main).launch { chooser.callback(listOf(PassengersTestSupport.pngFile("sharp", 10_000))) }

            val editing = support.top(activity, 1) as EditingDocumentsBone
            AppStartSupport.waitUntil { editing.getSubmitTicketsButtonState() }
            composeRule.onNodeWithText(activity.getString(R.string.cmn_sendmgr_btn)).performClick()

            AppStartSupport.waitUntil { support.tickets(orderId, legId).getJSONObject(0).getString("status") == "progress" }
            val ticket = support.tickets(orderId, legId).getJSONObject(0)
            assertEquals(ticketId, ticket.getString("id"))
            val files = ticket.getJSONArray("files")
            assertEquals(2, files.length())
            assertEquals(listOf("bad", "new_"), (0 until files.length()).map { files.getJSONObject(it).getString("status") })
        }
    }
}
