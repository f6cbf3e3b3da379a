/*
 * Shows the user's saved cards from CardStorage, or an empty-state message when there are none,
 * and asks for confirmation before deleting one. A single remembered pair holds the dialog's
 * visibility flag and the card picked for deletion. Each card row writes to that pair, the dialog
 * reads it, and hideDialog clears only the flag. Confirming hands the card id to the optional
 * delegate, so deletion happens only when a delegate is supplied.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.composeviews.PaymentInformationEmptyScreen
import ru.obrorio.flighttaxi.services.network.models.res.Card
import ru.obrorio.flighttaxi.services.storages.CardStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The caller's modifier is applied only to the non-empty card column; the empty state uses its own
 * full-width modifier.
 */
@Composable
fun ProfileCardsScreen(
    modifier: Modifier,
    cardStorage: CardStorage,
    delegate: ProfileCardsDelegate? = null
) {
    // Recomposes whenever cardsFlow emits, so a deleted card disappears once storage publishes the
    // new list.
    val storageCards = cardStorage.cardsFlow.collectAsState()
    // The cast types the pair as Pair<Boolean, Card?>, which lets hideDialog take it as its
    // receiver and lets rows store any card in it.
    val deleteDialogState = remember { mutableStateOf(false to null as Card?) }
    // The scope belongs to this composition, so a launched delete is cancelled if the screen
    // leaves it.
    val scope = rememberCoroutineScope()

    // The dialog is composed only while the flag is true; the card is read from the same pair, so
    // the dialog always matches the last row tapped.
    if (deleteDialogState.value.first) {
        val card = deleteDialogState.value.second
        // The title shows the last four digits, for example a number ending 1234 gives "•• 1234".
        AlertDialog(
            onDismissRequest = { deleteDialogState.hideDialog() },
            confirmButton = {
                Text(
                    text = stringResource(R.string.cmn_dlt_btn).uppercase(),
                    modifier = Modifier
                        .padding(8.dp)
                        .noRippleClickable {
                            // The dialog is hidden before the delete call; a null card, id or
                            // delegate closes the dialog without deleting anything.
                            scope.launch {
                                deleteDialogState.hideDialog()
                                card?.id?.let {
                                    delegate?.deleteCard(it)
                                }
                            }
                        },
                    color = appBlueColor,
                    style = MiraiTypography.button1
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(R.string.cmn_no_btn).uppercase(),
                    modifier = Modifier
                        .padding(8.dp)
                        .noRippleClickable {
                            // Dismissing leaves the old card in the pair, and the next row's
                            // delete tap overwrites it.
                            deleteDialogState.hideDialog()
                        },
                    color = appBlueColor,
                    style = MiraiTypography.button1
                )
            },
            title = {
                Text(
                    text = stringResource(
                        R.string.pmntinfoscr_mycardstabswitch_dltcardpopup_title,
                        "•• ${card?.number?.takeLast(4)}"
                    ),
                    style = MiraiTypography.header6
                )
            },
            text = ComposableSingletonsProfileCardScreenKt.`lambda-1`
        )
    }

    storageCards.value.let {
        // A non-empty list draws the card rows, while an empty one shows the placeholder.
        if (it.isNotEmpty()) {
            Column(
                modifier = modifier
                    .background(color = Color(0xFFF1F1F3))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every row, including the last, is followed by a 16 dp spacer.
                it.forEach { card ->
                    ProfileCard(
                        modifier = Modifier.fillMaxWidth(),
                        card = card,
                        onDelete = { _card -> deleteDialogState.value = deleteDialogState.value.copy(first = true, second = _card) }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        } else {
            // The box centers the empty-state message horizontally across the full width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                PaymentInformationEmptyScreen(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.pmntinfoscr_mycardstabswitch_nocards_txt)
                )
            }
        }
    }
}

// Hides the delete dialog while keeping the selected card.
private fun MutableState<Pair<Boolean, Card?>>.hideDialog() {
    // Only the flag changes, and the dialog disappears because it is no longer composed.
    this.value = this.value.copy(first = false)
}
