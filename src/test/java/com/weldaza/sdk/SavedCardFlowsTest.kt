package com.weldaza.sdk

import android.app.AlertDialog
import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.Outcome

/**
 * The method selection screen (SelectionTypePresenter) with the customer's saved cards, and the
 * saved-card and token payments (SavedCardPayPresenter), against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedCardFlowsTest : SdkFlowTestBase() {

    @Test
    fun savedCardPaysWithItsCvv() {
        gateway.outcome = Outcome.SUCCESS
        val saved = gateway.addSavedCard("customer-1", "424242******4242")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        assertTrue(activity.savedCard().findViewById<View>(R.id.layoutPaymentMethods).performClick())
        waitFor("the CVV screen") { activity.findViewById<View>(R.id.editTextCVV) != null }
        activity.type(R.id.editTextCVV, "123")
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null }

        val sale = request("/v1/card/sale-saved").getAsJsonObject("card")
        assertEquals(saved.get("id").asString, sale.get("id").asString)
        assertEquals("123", sale.get("cvv").asString)
        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }

    @Test
    fun tokenOfASavedCardPaysByTokenAndSkipsTheHiddenSuccessPage() {
        gateway.outcome = Outcome.SUCCESS
        val saved = gateway.addSavedCard("customer-1", "555555******4444")
        val activity = launch(paymentInfo {
            token = saved.get("token").asString
            setEcmpScreenDisplayMode(mutableListOf(ECMPScreenDisplayMode.HIDE_SUCCESS_FINAL_PAGE))
        })
        waitFor("the CVV screen") { activity.findViewById<View>(R.id.editTextCVV) != null || activity.isFinishing }

        activity.type(R.id.editTextCVV, "321")
        activity.pay()
        waitFor("the end") { activity.isFinishing }

        assertEquals(saved.get("token").asString, request("/v1/card/sale-token").getAsJsonObject("card").get("account_token").asString)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
        assertEquals(null, activity.resultDescription())
    }

    @Test
    fun savedCardIsDeletedFromTheSelectionScreen() {
        val saved = gateway.addSavedCard("customer-1", "424242******4242")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.click(R.id.changeSavedCardButton)
        assertTrue(activity.savedCard().findViewById<View>(R.id.imageViewSelection).performClick())
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick())
        waitFor("the saved cards to go") { !activity.visible(R.id.savedAccountsContainer) }

        assertEquals(saved.get("id").asString, request("/v1/customer/account-delete").get("saved_account_id").asString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backOnTheSelectionScreenReturns301() {
        gateway.addSavedCard("customer-1", "424242******4242")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.click(R.id.buttonCancel)

        assertTrue(activity.isFinishing)
        assertEquals(ECMPActivity.RESULT_CANCELLED, activity.resultCode())
        assertEquals(listOf("/v1/init"), paths())
    }
}
