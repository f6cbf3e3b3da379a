/*
 * Shows one payment method as a white row with an icon, a name and either a card number or a
 * balance, and keeps its switch in step with the order's chosen method in the app store. Assigning
 * paymentMethodType fills the row through bindView. While the row is attached it is subscribed to
 * the store. A click or turning the switch on dispatches SetPaymentMethod and locks the switch.
 * Each store update unlocks and clears rows whose method id differs from the chosen one, so
 * several rows on one screen act like a radio group.
 */
package ru.obrorio.flighttaxi.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.util.UUID
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.core.redux.OrderReducer
import ru.obrorio.flighttaxi.core.redux.StateChangeListener
import ru.obrorio.flighttaxi.databinding.ViewPaymentMethodSwitchBinding
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType.*

class PaymentMethodSwitch : ConstraintLayout, CheckedView, StateChangeListener {
    // Application-wide store taken from App; selections are sent to it, and state comes back
    // through onUpdate.
    private val stateStore: AppStore = App.appStore
    // A fresh random id per view instance, unrelated to the bound method's id that onUpdate
    // compares.
    override val paymentMethodId: UUID = UUID.randomUUID()
    // Inflates the row layout with this view as parent, so its children sit directly in this
    // ConstraintLayout.
    private val binding  = ViewPaymentMethodSwitchBinding.inflate(LayoutInflater.from(context), this)
    // isChecked() reports the switch itself, not this field.
    private var isChecked: Boolean = false

    // A non-null value redraws the row. Null is stored but leaves the current icon and texts
    // showing, and null is then what a selection dispatches.
    var paymentMethodType: PaymentMethod? = null
        set(value) {
            field = value
            value?.let { bindView(it) }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Default size is full width by 46 dp; a parent that applies its own layout params
        // replaces it.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 46.dp)
        setBackgroundColor(Color.WHITE)

        attrs?.let {
            initCustomAttrs(it)
        }
    }

    // Reacts only to the switch turning on: it locks the switch so the user cannot turn it off
    // directly, then reports this row's method to the store. The switch is unlocked again in
    // onUpdate once another method becomes the chosen one.
    val listener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.methodSwitch.isEnabled = false
                stateStore.dispatch(OrderReducer.SetPaymentMethod(paymentMethodType))
            }
        }

    // Picks the icon and labels by type; Undefined, Card and stripeCard fall to the empty branch
    // and leave the row unchanged.
    private fun bindView(value: PaymentMethod) {
        when (value.type) {
            SYSTEM -> bindSystemPaymentMethod()
            VISA -> bindVisaPaymentMethod(value)
            MASTERCARD -> bindMastercardPaymentMethod(value)
            MAESTRO -> bindMaestroPaymentMethod(value)
            GPAY -> bindGpayPaymentMethod()
            Corporate -> bindCorporateSystemPaymentMethod(value)
            Personal -> bindPersonalSystemPaymentMethod(value)
            MIR -> bindMirPaymentMethod(value)
            CRYPTO -> bindCryptocurrencyMethod()
            swift -> bindSwiftMethod()
            BINANCE -> bindBinanceMethod()
            whatsAppInvoice -> bindWhatsAppInvoice()
            wamoCard -> bindWamoCard()
            else -> {}
        }
    }

    private fun bindWamoCard() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_plus_new
            )
        )
        binding.nameOfPaymentMethodTv.setText(context.getString(R.string.pmntmthdscr_newcard_btn))
        binding.cardNumber.setVisibility(View.GONE)
    }

    private fun bindWhatsAppInvoice() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_whatsapp_invoice
            )
        )
        binding.nameOfPaymentMethodTv.setText(context.getString(R.string.cmn_rqstinvc_txt))
        binding.cardNumber.setVisibility(View.GONE)
    }

    private fun bindBinanceMethod() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_payment_binance
            )
        )
        binding.nameOfPaymentMethodTv.setText("Binance Pay")
        binding.cardNumber.setVisibility(View.GONE)
    }

    private fun bindSwiftMethod() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_swift_payment_method
            )
        )
        binding.nameOfPaymentMethodTv.text = context.resources.getString(R.string.cmn_topuprqst_txt)
        binding.cardNumber.visibility = View.GONE
    }

    private fun bindCryptocurrencyMethod() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_cryptocurrency
            )
        )
        binding.nameOfPaymentMethodTv.setText("Cryptocurrency")
        binding.cardNumber.setVisibility(View.GONE)
    }

    private fun bindGpayPaymentMethod() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.gpay
            )
        )
        binding.nameOfPaymentMethodTv.setText("Google Pay")
        binding.cardNumber.setVisibility(View.GONE)
    }

    // Card types set cardNumber from specificString but do not change its visibility, while the
    // non-card binders hide it.
    private fun bindMaestroPaymentMethod(value: PaymentMethod) {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_maestro
            )
        )
        binding.nameOfPaymentMethodTv.setText("Maestro")
        binding.cardNumber.setText(value.specificString)
    }

    private fun bindMirPaymentMethod(value: PaymentMethod) {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_mir
            )
        )
        binding.nameOfPaymentMethodTv.setText("Mir")
        binding.cardNumber.setText(value.specificString)
    }

    private fun bindMastercardPaymentMethod(value: PaymentMethod) {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_mastercard
            )
        )
        binding.nameOfPaymentMethodTv.setText("Master Card")
        binding.cardNumber.setText(value.specificString)
    }

    private fun bindVisaPaymentMethod(value: PaymentMethod) {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_visa
            )
        )
        binding.nameOfPaymentMethodTv.setText("Visa")
        binding.cardNumber.setText(value.specificString)
    }

    private fun bindSystemPaymentMethod() {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_system
            )
        )
        binding.nameOfPaymentMethodTv.setText("Баланс системы")
        binding.cardNumber.setVisibility(View.GONE)
    }

    // Account types hide cardNumber and show specificString in the balance view instead.
    private fun bindPersonalSystemPaymentMethod(value: PaymentMethod) {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_mirai
            )
        )
        binding.nameOfPaymentMethodTv.setText("Mirai")
        binding.cardNumber.setVisibility(View.GONE)
        binding.balance.setText(value.specificString)
    }

    private fun bindCorporateSystemPaymentMethod(value: PaymentMethod) {
        binding.methodIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_mirai
            )
        )
        binding.nameOfPaymentMethodTv.setText("Mirai корпоративный счет")
        binding.cardNumber.setVisibility(View.GONE)
        binding.balance.setText(value.specificString)
    }


    // Subscribing here and unsubscribing on detach means store updates reach this row only while
    // it is attached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        stateStore.subscribe(this)

        // If the switch was off, checking it fires listener, which locks it and dispatches. The
        // explicit dispatch below also runs when the switch was already on.
        setOnClickListener {
            binding.methodSwitch.isChecked = true
            stateStore.dispatch(OrderReducer.SetPaymentMethod(paymentMethodType))
        }
        // Because the listener is set only here, setChecked(true) before the first attach turns
        // the switch on without dispatching or locking it.
        this.binding.methodSwitch.setOnCheckedChangeListener(listener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stateStore.unsubscribe(this)
    }

    override fun isChecked(): Boolean {
        return binding.methodSwitch.isChecked
    }

    // After attach, true goes through listener and dispatches this row's method. False only clears
    // the switch and leaves its lock state as it was.
    override fun setChecked(value: Boolean) {
        this.isChecked = value
        binding.methodSwitch.isChecked = value
    }

    private fun initCustomAttrs(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PaymentMethodSwitch, 0, 0)
    }

    // A mismatch between this row's id and the order's chosen id unlocks and clears the switch,
    // and the listener ignores that uncheck. For example, with rows a and b, choosing b resets row
    // a and leaves row b checked. A row with no method counts as matching when the order has none
    // chosen.
    override fun onUpdate(state: AppState) {
        if (paymentMethodType?.id != state.orderSuggest.paymentMethod?.id) {
            this.binding.methodSwitch.isEnabled = true
            this.binding.methodSwitch.isChecked = false
        }
    }
}
