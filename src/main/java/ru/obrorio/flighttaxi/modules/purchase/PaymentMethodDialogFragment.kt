package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.stripe.android.googlepaylauncher.GooglePayLauncher

import kotlinx.coroutines.launch

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.core.extensions.dp as px
import ru.obrorio.flighttaxi.services.network.models.res.AvailablePaymentMethod
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.services.storages.CardStorage
import ru.obrorio.flighttaxi.ui.customviews.BinancePaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.CryptoCurrencyMethod
import ru.obrorio.flighttaxi.ui.customviews.GooglePayMethod
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodSwitch
import ru.obrorio.flighttaxi.ui.customviews.SwiftPaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.WamoCardPaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.WhatsAppInvoicePaymentMethod

/**
 * Payment-method sheet: one PaymentMethodSwitch row per method the invoice allows (saved cards and
 * accounts from their storages), a "new card" row, and the pay button, enabled once a row is
 * chosen. It also hosts the Google Pay launcher, which must be registered in onCreate.
 */
class PaymentMethodDialogFragment : BasedBottomSheetDialogFragment<PaymentMethodDialogBone>() {
    override val styleId: Int? = R.style.WhiteBottomSheetDialogTheme

    private var rowsContainer: LinearLayout? = null
    private val payEnabled = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bone.setGpayLauncher(
            GooglePayLauncher(this, bone.getGpayConfig(), bone::isGpayReadyCallback, bone::gpayResultCallback)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rowsContainer = rows
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 16.px, 0, 16.px)
            addView(TextView(context).apply {
                text = "${getString(R.string.cmn_invc_txt)} ${bone.invoice.number}"
                textSize = 18f
                setTextColor(ContextCompat.getColor(context, R.color.app_black))
                setPadding(16.px, 0, 16.px, 16.px)
            })
            addView(rows)
            addView(ComposeView(context).apply {
                setContent {
                    MiraiBlueButton(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        buttonText = "${getString(R.string.cmn_paysum_btn)} ${bone.invoice.priceWithDiscount.toCoastString()}",
                        isEnabled = payEnabled.value,
                        onClick = {
                            if (payEnabled.value) {
                                bone.sendPayBtnClickEvent()
                                bone.payWithSpecialMethod()
                            }
                        }
                    )
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bone.sendOpenPaymentMethodScreenEvent()
        fillRows()
        viewLifecycleOwner.lifecycleScope.launch {
            // The saved cards and accounts may be stale or not loaded yet.
            runCatching {
                AccountStorage.refreshData()
                CardStorage.refreshData()
            }
            fillRows()
        }
    }

    override fun onBoneChanged() {
        payEnabled.value = bone.paymentMethod != null
    }

    override fun onDestroyView() {
        rowsContainer = null
        super.onDestroyView()
    }

    private fun fillRows() {
        val rows = rowsContainer ?: return
        val context = rows.context
        val available = bone.availablePaymentMethods
        val methods = mutableListOf<PaymentMethod>()
        if (AvailablePaymentMethod.verifiedCard in available) methods += CardStorage.data
        if (AvailablePaymentMethod.account in available) methods += AccountStorage.data
        if ((AvailablePaymentMethod.google in available || AvailablePaymentMethod.stripeGooglePay in available) &&
            bone.googlePayAvailable()
        ) methods += GooglePayMethod()
        if (AvailablePaymentMethod.crypto in available) methods += CryptoCurrencyMethod()
        if (AvailablePaymentMethod.binance in available) methods += BinancePaymentMethod()
        if (AvailablePaymentMethod.wamoCard in available) methods += WamoCardPaymentMethod()
        if (AvailablePaymentMethod.swift in available) methods += SwiftPaymentMethod()
        // The WhatsApp invoice message names the order, so it needs one.
        if (bone.orderInfo != null) methods += WhatsAppInvoicePaymentMethod()

        rows.removeAllViews()
        methods.forEach { method ->
            rows.addView(PaymentMethodSwitch(context).apply { paymentMethodType = method })
        }
        if (AvailablePaymentMethod.stripeCard in available) {
            rows.addView(TextView(context).apply {
                text = getString(R.string.pmntmthdscr_newcard_btn)
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(ContextCompat.getColor(context, R.color.app_blue))
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_plus_new, 0, 0, 0)
                compoundDrawablePadding = 12.px
                setPadding(12.px, 0, 12.px, 0)
                minHeight = 46.px
                setOnClickListener { bone.payNewCard() }
            })
        }
        onBoneChanged()
    }
}
