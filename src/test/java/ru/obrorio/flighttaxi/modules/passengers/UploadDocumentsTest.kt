package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.UploadPassengerDocumentBone
import ru.obrorio.flighttaxi.modules.supportchat.ChooseGetFileBone
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadErrorType

/**
 * Ticket upload: a picked file is uploaded to a new ticket (multipart), a file over the stand-in's
 * size limit shows the too-big error, and sending to the manager submits the ticket.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.uploaddocuments"])
class UploadDocumentsTest {

    private val support = PassengersTestSupport("+447700900303")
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
    fun uploadedFileIsSubmittedAndTooBigFileShowsItsError() {
        val (orderId, legId) = support.createOrder(pax = 1)

        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            support.tapPassengersPush(activity, orderId, legId)
            support.legPassengers(activity)

            composeRule.waitUntil(10_000) {
                composeRule.onAllNodes(hasText(activity.getString(R.string.cmn_upldpspts_txt))).fetchSemanticsNodes().isNotEmpty()
            }
            composeRule.onNodeWithText(activity.getString(R.string.cmn_upldpspts_txt)).performClick()
            // The gallery stand-in gives no files: the picked ones are handed over as the picker's
            // result would.
            pick(activity, PassengersTestSupport.pngFile("passport", 20_000))

            AppStartSupport.waitUntil { support.top(activity, 1) is UploadPassengerDocumentBone }
            val upload = support.top(activity, 1) as UploadPassengerDocumentBone
            AppStartSupport.waitUntil {
                upload.passengerDocumentRepository.documents.value.singleOrNull()?.uploadStatus is UploadDocumentFileStatus.Success
            }

            // Dismissing the cancel-ticket dialog with back keeps the ticket and the screen.
            upload.showCancelTicketDialog()
            composeRule.waitUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().onBackPressed()
            composeRule.waitUntil(10_000) { !upload.cancelTicketDialogVisibilityState }
            assertEquals("new", support.tickets(orderId, legId).getJSONObject(0).getString("status"))
            assertTrue(support.top(activity, 1) is UploadPassengerDocumentBone)

            upload.addFile()
            pick(activity, PassengersTestSupport.pngFile("huge", 6 * 1024 * 1024))
            AppStartSupport.waitUntil {
                upload.passengerDocumentRepository.documents.value.any {
                    (it.uploadStatus as? UploadDocumentFileStatus.UploadError)?.error == UploadErrorType.WrongSize
                }
            }
            composeRule.waitUntil(10_000) {
                composeRule.onAllNodes(hasText(activity.getString(R.string.upldpsptsscr_wrongsize_tag))).fetchSemanticsNodes().isNotEmpty()
            }

            composeRule.onNodeWithText(activity.getString(R.string.cmn_sendmgr_btn)).performClick()
            AppStartSupport.waitUntil { support.top(activity, 1) is AddOrderPassengerBone }
            val ticket = support.tickets(orderId, legId).getJSONObject(0)
            assertEquals("progress", ticket.getString("status"))
            assertEquals(1, ticket.getJSONArray("files").length())
        }
    }

    private fun pick(activity: ru.obrorio.flighttaxi.RootActivity, file: java.io.File) {
        AppStartSupport.waitUntil { activity.bone.skull is ChooseGetFileBone }
        val chooser = activity.bone.skull as ChooseGetFileBone
        chooser.dismiss()
        CoroutineScope(Dispatchers.Main).launch { chooser.callback(listOf(file)) }
        AppStartSupport.waitUntil { true }
    }
}
