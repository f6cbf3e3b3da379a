package ru.obrorio.flighttaxi.modules.profile.topup

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport
import ru.obrorio.flighttaxi.modules.purchase.PaymentMethodDialogBone
import ru.obrorio.flighttaxi.modules.purchase.ReplenishAccountBone

/**
 * A top-up from the account card: an amount out of range is refused, one in range opens the
 * payment-method choice for the stand-in's invoice.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.topup"])
class TopUpTest {

    private val support = ProfileTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun amountOutOfRangeIsRefusedAndInRangeOpensPaymentMethods() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            val profile = support.shown<ProfileScreenBone>(activity)
            val profileView = (profile.sibling as Fragment).requireView()
            AppStartSupport.waitUntil { profileView.findViewById<View>(R.id.replenishBtn)?.isShown == true }
            profileView.findViewById<View>(R.id.replenishBtn).performClick()

            val topUp = support.shown<ReplenishAccountBone>(activity)
            val view = (topUp.sibling as Fragment).requireView()
            view.findViewById<EditText>(R.id.replenishAmmount).setText("5")
            view.findViewById<View>(R.id.payButton).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is AppDialogBone }
            assertTrue((activity.bone.skull as AppDialogBone).dialogData is AppDialogsDataHolder.ReplenishLimitErrorDialog)
            activity.bone.skull.dismiss()

            AppStartSupport.waitUntil { activity.bone.skull === topUp }
            view.findViewById<EditText>(R.id.replenishAmmount).setText("1000")
            view.findViewById<View>(R.id.payButton).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is PaymentMethodDialogBone }
        }
    }
}
