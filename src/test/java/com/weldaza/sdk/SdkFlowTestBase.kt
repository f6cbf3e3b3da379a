package com.weldaza.sdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.weldaza.sdk.components.customelements.ECMPAdditionalFieldElement
import com.weldaza.sdk.components.d3s.Ecmp3dsActivity
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkInfo
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkIntentContract
import stubs.gateway.GatewayStub
import java.util.Calendar

/**
 * What the flow tests share: the gateway stand-in the SDK is pointed at (as the host app points
 * it), ECMPActivity started through the host's PaymentSdkIntentContract, and the user's steps on
 * the SDK's screens.
 */
abstract class SdkFlowTestBase {
    protected lateinit var gateway: GatewayStub
    private var controller: ActivityController<ECMPActivity>? = null

    @Before
    fun startGateway() {
        gateway = GatewayStub.start()
        System.setProperty(PaymentSdkIntentContract.GATEWAY_URL_PROPERTY, gateway.apiUrl)
        System.setProperty(PaymentSdkIntentContract.GATEWAY_SOCKET_PROPERTY, gateway.socketUrl)
    }

    @After
    fun stopGateway() {
        controller?.pause()?.stop()?.destroy()
        System.clearProperty(PaymentSdkIntentContract.GATEWAY_URL_PROPERTY)
        System.clearProperty(PaymentSdkIntentContract.GATEWAY_SOCKET_PROPERTY)
        gateway.stop()
    }

    /** A payment info signed the way the merchant's backend signs it. */
    protected fun paymentInfo(configure: ECMPPaymentInfo.() -> Unit = {}): ECMPPaymentInfo {
        val info = ECMPPaymentInfo(1, "payment-1", 12345, "EUR", "Flight", "customer-1", "GB")
        info.configure()
        info.signature = gateway.sign(info.paramsForSignature)
        return info
    }

    protected fun launch(info: ECMPPaymentInfo): ECMPActivity {
        controller?.pause()?.stop()?.destroy()
        val intent = PaymentSdkIntentContract().createIntent(ApplicationProvider.getApplicationContext(), PaymentSdkInfo(info, null))
        val started = Robolectric.buildActivity(ECMPActivity::class.java, intent).setup()
        controller = started
        return started.get()
    }

    /** Runs the main looper until the condition holds: the SDK's tasks answer from a background thread. */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun Activity.visible(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    protected fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    protected fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun Activity.click(id: Int) {
        assertTrue("view ${resources.getResourceEntryName(id)} not clickable", findViewById<View>(id).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun paths(): List<String> = gateway.requests.map { it.first }

    protected fun request(path: String): JsonObject = gateway.requests.last { it.first == path }.second

    /** The card form: number, holder, expiry through the month/year picker, CVV. */
    protected fun ECMPActivity.fillCard(pan: String) {
        type(R.id.cardPan, pan)
        type(R.id.cardHolder, "JOHN SMITH")
        click(R.id.cardDate)
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val year = picker.findViewById<NumberPicker>(R.id.year)
        val month = picker.findViewById<NumberPicker>(R.id.month)
        // The picker's rows: a title, then the current year onward; a title, then 01..12.
        year.value = 2
        shadowOf(year).onValueChangeListener.onValueChange(year, 0, 2)
        month.value = 12
        shadowOf(month).onValueChangeListener.onValueChange(month, 0, 12)
        assertTrue(picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("12/" + (Calendar.getInstance().get(Calendar.YEAR) + 1).toString().substring(2), text(R.id.cardDate))
        type(R.id.cardCvv, "123")
    }

    protected fun Activity.pay() = click(R.id.buttonPay)

    /** Fills the additional fields screen (ECMPAdditionalFieldElement rows) by field type. */
    protected fun ECMPActivity.fillFields(values: Map<ECMPAdditionalFieldEnums.AdditionalFieldType, String>) {
        val form = findViewById<ViewGroup>(R.id.linearLayoutMaximumWidth)
        val rows = (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<ECMPAdditionalFieldElement>()
        for ((type, value) in values) {
            rows.first { it.field.type == type }.findViewById<EditText>(R.id.editText).setText(value)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The selection screen's rows and saved cards, laid out. */
    protected fun ECMPActivity.awaitSelection() {
        waitFor("the method selection") { findViewById<View>(R.id.listViewPaymentMethods) != null || isFinishing }
        assertFalse("finished with ${resultCode()}: ${resultError()}", isFinishing)
    }

    protected fun ECMPActivity.chooseMethod(name: String) {
        val list = findViewById<ListView>(R.id.listViewPaymentMethods)
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as SDKSupportedPaymentMethod).paymentMethod.name == name }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first saved card of the selection screen's carousel. */
    protected fun ECMPActivity.savedCard(): View {
        val cards = findViewById<RecyclerView>(R.id.listViewSavedAccounts)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1000, 300)
        return cards.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** The result screen: the success or decline text of DefaultResultPresenter. */
    protected fun Activity.resultDescription(): String? =
        findViewById<TextView>(R.id.textViewDescription)?.takeIf { findViewById<View>(R.id.ecmp_resultButtons) != null }?.text?.toString()

    protected fun Activity.resultCode(): Int = shadowOf(this).resultCode

    protected fun Activity.resultError(): String? = shadowOf(this).resultIntent?.getStringExtra(ECMPActivity.DATA_INTENT_EXTRA_ERROR)

    /** Waits for the 3-D Secure screen the SDK starts for its result (request code 3). */
    protected fun ECMPActivity.awaitThreeDsScreen(): Intent {
        var started: Intent? = null
        waitFor("the 3-D Secure screen") {
            started = shadowOf(this).peekNextStartedActivityForResult()?.intent
            started?.component?.className == Ecmp3dsActivity::class.java.name
        }
        return shadowOf(this).nextStartedActivityForResult.intent
    }

    protected fun text(key: String): String =
        ApplicationProvider.getApplicationContext<android.content.Context>().let { it.getString(it.resources.getIdentifier("ecmp_$key", "string", it.packageName)) }
}
