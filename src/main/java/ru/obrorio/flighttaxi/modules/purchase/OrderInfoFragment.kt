/*
 * Shows one order's details as a Compose screen hosted in a fragment, and passes every user action
 * to the fragment's bone object. OrderInfoFragment returns a ComposeView that renders
 * OrderInfoContent with that bone, and reports a screen-open analytic event once the view exists.
 * OrderInfoContent collects the order from bone.orderFlow and finds the matching aircraft class
 * and type in the storages. It lays out a toolbar, a scrollable body and, when the order has a
 * primary invoice, a bottom pay row using ConstraintLayout. Which body blocks appear depends on
 * the order's status, payment and confirmation fields and on whether it is an empty-leg order.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.modules.details.composeviews.AboutClassPlate
import ru.obrorio.flighttaxi.modules.details.composeviews.FlightLegs
import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfo
import ru.obrorio.flighttaxi.modules.details.composeviews.Invoices
import ru.obrorio.flighttaxi.modules.details.composeviews.info.AircraftClassInfoView
import ru.obrorio.flighttaxi.modules.details.composeviews.info.AircraftTypeInfoView
import ru.obrorio.flighttaxi.modules.orders.OrderTimer
import ru.obrorio.flighttaxi.modules.orders.TimerPosition
import ru.obrorio.flighttaxi.modules.orders.prompt.OrderPrompt
import ru.obrorio.flighttaxi.modules.orders.prompt.TerminatedOrderStatusPrompt
import ru.obrorio.flighttaxi.modules.orders.toStatusPrompt
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceStatus
import ru.obrorio.flighttaxi.services.network.models.res.PaymentStatus
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * Uses bone, which this class does not declare itself, both to build the content and to send
 * analytics.
 */
class OrderInfoFragment : BaseFragment<OrderInfoBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from its window, which releases
            // the collector and effects started below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                OrderInfoContent(Modifier.fillMaxSize(), bone)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view sends the event again.
        bone.sendOpenOrderInfoScreenAnalyticEvent()
    }
}

@Composable
fun OrderInfoContent(modifier: Modifier, bone: OrderInfoBone) {
    // The scope belongs to this composition and is cancelled when it leaves, so work started
    // through legsClick or the cancel dialog stops with the screen.
    val coroutineScope = rememberCoroutineScope()
    ConstraintLayout(
        modifier
            .background(backgroundPrimary)
            .statusBarsPadding()
    ) {
        // Reading order.value below recomposes this layout on every new order the flow emits.
        val order = bone.orderFlow.collectAsState()
        // Keyed on aircraftClassId, so a later change to it in the flow refreshes this lookup.
        // The same holds for the type below.
        val aircraftClass = remember(order.value.aircraftClassId) {
            // The lookup gives null when no stored class has a matching id, and a null class hides
            // all the aircraft blocks further down.
            AircraftClassStorage.aircraftClassList.firstOrNull { it.id == order.value.aircraftClassId }
        }
        val aircraftType = remember(order.value.aircraftTypeId) {
            AircraftTypeStorage.data.firstOrNull { it.id == order.value.aircraftTypeId }
        }

        val hasChanges = order.value.legs.any { it.hasChanges }
        // The effect is keyed on a Boolean, so it runs on first composition and again only when
        // the flag flips. For example, false then true starts a sync, but later emissions that
        // stay true do not. Each run passes the order that was current when the effect started.
        LaunchedEffect(hasChanges) { bone.syncOrderChanges(order.value) }
        
        val (toolbar, body, bottom) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(start = 9.dp, end = 9.dp)
                .constrainAs(toolbar) {
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.Center
        ) {
            // The back arrow has an empty content description.
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable { bone.backClick() }
            )
            // The order's pnr is formatted into the title string.
            Text(
                text = stringResource(
                    id = R.string.chatscr_flightqstn_ordernum_txt,
                    order.value.pnr
                ),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = MiraiTypography.header5,
                textAlign = TextAlign.Center
            )
            // The timer appears only when the primary invoice exists and has a ttl. Its finish
            // callback notifies the bone.
            order.value.primaryInvoice?.ttl?.let {
                OrderTimer(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    ttl = it,
                    position = TimerPosition.toolbar,
                    finishCallback = { bone.timerFinished() }
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(body) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    top.linkTo(toolbar.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    // While payment is pending the body ends above the pay row
                    if (order.value.paymentStatus != PaymentStatus.New) {
                        // Here this.bottom is the constraint anchor, while a bare bottom names the
                        // destructured reference to the pay row, because the local name takes
                        // precedence over the scope member.
                        this.bottom.linkTo(parent.bottom)
                    } else {
                        this.bottom.linkTo(bottom.top)
                    }
                }
                .padding(top = 12.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The status prompt comes from the combined order status and may be null.
            val complexOrderStatus = OrderComplexStatus(order.value)
            val orderStatusPrompt = complexOrderStatus.toStatusPrompt() 
            orderStatusPrompt?.let { status ->
                OrderPrompt(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    holder = status,
                    ttl = order.value.primaryInvoice?.ttl ?: 0
                )
            }
            // The terminated prompt shows only when no regular prompt was produced, so at most one
            // of the two appears.
            if (orderStatusPrompt == null && complexOrderStatus.isTerminated) {
                TerminatedOrderStatusPrompt(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    status = complexOrderStatus,
                    onWriteManger = { bone.terminatedClose() }
                )
            }
            Spacer(modifier = Modifier.height(36.dp))
            
            val uiStatus = OrderComplexStatus(order.value).toUiStatus() 

            // Relies on UiOrderStatus ordering, so invoices are shown only for statuses strictly
            // after awaitingPayment and before cancelled.
            if (uiStatus > UiOrderStatus.awaitingPayment && uiStatus < UiOrderStatus.cancelled) {
                // The list shows every invoice, but the "all invoices" action receives only the
                // Paid or Captured ones.
                val validInvoices = order.value.invoices.filter { it.status == InvoiceStatus.Paid || it.status == InvoiceStatus.Captured }
                Invoices(
                    modifier = Modifier.fillMaxWidth(),
                    invoices = order.value.invoices,
                    { bone.invoicesClick(validInvoices) },
                    { bone.invoiceClick(it) }
                )
                Spacer(modifier = Modifier.height(36.dp))
            }

            val uiOrderStatus = OrderComplexStatus(order.value).toUiStatus()
            // An empty-leg order counts as paid here, which turns on the legs' top block whatever
            // its payment status is.
            val isPaid = order.value.paymentStatus == PaymentStatus.Paid || order.value.emptyLegId != null
            // Downloading the route is offered only for Confirmed or Completed orders.
            val confirmed = listOf(
                ConfirmationStatus.Confirmed,
                ConfirmationStatus.Completed
            ).contains(order.value.confirmationStatus)

            FlightLegs(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                legs = order.value.legs,
                showTopBlock = isPaid,
                orderStatus = uiOrderStatus,
                withDownloadRoute = confirmed,
                orderEmptyLegId = order.value.emptyLegId,
                downloadRouteClick = { bone.legsClick(coroutineScope) },
                onLegClick = { bone.legClick(it) }
            )
            Spacer(modifier = Modifier.height(36.dp))
            
            // Aircraft info shows only while awaiting payment on an order that is not an empty-leg
            // order.
            if (OrderComplexStatus(order.value).toUiStatus() == UiOrderStatus.awaitingPayment && order.value.emptyLegId == null) {
                // The type view needs both a class and a type.
                if (aircraftClass != null) aircraftType?.let {
                    AircraftTypeInfoView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        aircraftType = it,
                        aircraftClass = aircraftClass!!,
                        action = { first, second, third -> bone.aircraftTypeAction(first, second, third) }
                    )
                }
                // The class view takes over when only the class is known. With no class, neither
                // view is drawn.
                if (aircraftType == null && aircraftClass != null) {
                    AircraftClassInfoView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        aircraft = aircraftClass,
                        typesClick = { _, _ -> },
                        onClick = { first, second, third -> bone.aircraftClassAction(first, second, third) }
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }

            // This mirrors the block above for every status except awaitingPayment. It needs a
            // known class, but the type may be null.
            if (OrderComplexStatus(order.value).toUiStatus() != UiOrderStatus.awaitingPayment && order.value.emptyLegId == null && aircraftClass != null) {
                AboutClassPlate(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    aircraftType = aircraftType,
                    aircraftClass = aircraftClass!!,
                    onClick = {
                        bone.aboutClassClick(
                            aircraftType,
                            aircraftClass
                        )
                    }
                )
                Spacer(modifier = Modifier.height(36.dp))
            }
            
            GeneralInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                withSupport = !OrderComplexStatus(order.value).isTerminated,
                onClick = {
                    bone.generalInfoChange(
                        it,
                        aircraftClass
                    )
                }
            )
            // Cancelling is offered only while both confirmation and payment are still New.
            if (order.value.confirmationStatus == ConfirmationStatus.New && order.value.paymentStatus == PaymentStatus.New) {
                Spacer(modifier = Modifier.height(38.dp))
                Text(
                    text = stringResource(id = R.string.ordrscr_cnclordr_btn),
                    modifier = Modifier
                        .clickable { bone.cancelOrderClick() }
                        .padding(8.dp),
                    color = Color(0xFFEE7069),
                    style = MiraiTypography.button1
                )
            }
        }

        // The pay row exists only when the order has a primary invoice, and it is pinned to the
        // bottom of the parent.
        order.value.primaryInvoice?.let { invoice ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 10.dp, end = 16.dp, bottom = 10.dp)
                    .constrainAs(bottom) {
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                        this.bottom.linkTo(parent.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .height(48.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A discount means the full price amount is greater than the discounted one.
                    // For example, 100000 against 80000 shows 80000 large with 100000 struck
                    // through below it. Equal amounts show only the full price.
                    val hasDiscount = invoice.price.amount > invoice.priceWithDiscount.amount
                    Text(
                        (if (hasDiscount) invoice.priceWithDiscount else invoice.price).toCoastString(),
                        modifier = Modifier.padding(start = 16.dp),
                        color = Color.Black,
                        style = MiraiTypography.header2
                    )
                    if (hasDiscount) {
                        Text(
                            invoice.price.toCoastString(),
                            modifier = Modifier.padding(start = 16.dp),
                            color = textDim,
                            style = MiraiTypography.header5,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }
                // The price column and the button each have weight 1f, so they split the row width
                // evenly.
                MiraiBlueButton(
                    modifier = Modifier.weight(1f),
                    buttonText = stringResource(id = R.string.cmn_paysum_btn),
                    onClick = { bone.payClick(invoice) }
                )
            }
        }

        // The cancel dialog sits outside the primaryInvoice block, so it follows
        // orderCancelDialogVisibility with or without a primary invoice.
        if (bone.orderCancelDialogVisibility) {
            // Dismissing the dialog, for example by tapping outside, hands control to the bone
            // through dismissCancelDialog.
            Dialog(
                onDismissRequest = { bone.dismissCancelDialog() }
            ) {
                // The dialog body comes from the bone and gets this composition's scope for its
                // work.
                bone.CancelDialogContent(coroutineScope)
            }
        }
    }
}
