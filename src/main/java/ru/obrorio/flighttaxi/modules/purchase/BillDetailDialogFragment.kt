/*
 * Compose bottom sheet that shows one invoice from BillDetailDialogBone. On pay, it either hands
 * the invoice to the caller's callback or queues the payment-method dialog.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

/**
 * Фрагмент с информацией о выбранном счете
 */
internal class BillDetailDialogFragment : BasedBottomSheetDialogFragment<BillDetailDialogBone>() {
    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BillDetailContent(
                    modifier = Modifier.fillMaxWidth(),
                    invoice = bone.invoice,
                    onPayClick = {
                        val callback = bone.callback
                        if (callback != null) {
                            // The sheet is left first, then the callback receives the invoice, so
                            // the caller acts after this screen is popped.
                            bone.goBack()
                            callback.invoke(bone.invoice)
                        } else {
                            // Диалог выбора способа оплаты откроется после закрытия этого экрана
                            bone.selectedInvoice = bone.invoice
                            // selectedInvoice is assigned before this call so that onOrphaned
                            // finds it.
                            bone.goBack()
                        }
                    }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view sends the event again.
        bone.sendScreenAppearAnalyticsEvent()
    }
}
