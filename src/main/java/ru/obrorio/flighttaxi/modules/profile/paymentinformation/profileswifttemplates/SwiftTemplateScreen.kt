/*
 * Draws a screen for creating a new SWIFT template or editing an existing one, with a back and
 * delete header, two form fields and a save button pinned to the bottom. The mode is chosen by
 * comparing the passed swiftDetails with SwiftDetails.empty, which controls the title, the delete
 * icon and the button label. Field edits are collected into a remembered SwiftTemplatesState.
 * Save, delete and back actions go to the delegate, and the save and delete calls run in a
 * coroutine scope tied to this composition.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import kotlinx.coroutines.launch

import pro.sollarex.bones.Bone

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Requires a delegate that is both a Bone (passed to each FormBox) and a SwiftTemplateDelegate
 * (which receives save, delete and dismiss). When swiftDetails is left at its default, the screen
 * is in new-template mode.
 */
@Composable
fun <T> SwiftTemplateScreen(
    modifier: Modifier,
    swiftDetails: SwiftDetails = SwiftDetails.empty,
    delegate: T
): Unit where T : Bone, T : SwiftTemplateDelegate {

    // Any details other than SwiftDetails.empty count as an existing template, so the edit title
    // is used.
    val title = if (swiftDetails != SwiftDetails.empty)
        stringResource(id = R.string.tmplteditscr_title)
    else stringResource(id = R.string.newtmpltscr_title)

    // remember has no key, so the form state is built from swiftDetails only on the first
    // composition. Later changes to swiftDetails do not reset the fields.
    var formState by remember {
        // A null address becomes an empty string, while billTo is copied as given.
        val neededState = SwiftTemplatesState(
            billTo = swiftDetails.billTo,
            address = swiftDetails.address.orEmpty()
        )
        mutableStateOf(neededState)
    }

    // The trash icon sets this flag. The confirm button, the no button and an outside dismiss each
    // clear it.
    val deleteDialogVisibility = remember {
        mutableStateOf(false)
    }

    val coroutineScope = rememberCoroutineScope()

    if (deleteDialogVisibility.value) {
        AlertDialog(
            onDismissRequest = { deleteDialogVisibility.value = false },
            confirmButton = {
                Text(
                    text = stringResource(id = R.string.cmn_dlt_btn).uppercase(),
                    color = appBlueColor,
                    style = MiraiTypography.button1,
                    modifier = Modifier
                        .padding(8.dp)
                        .noRippleClickable {
                            // Inside the coroutine, the dialog is hidden first, then the delegate
                            // receives the original details, not the edited form state.
                            coroutineScope.launch {
                                deleteDialogVisibility.value = false
                                delegate.onDeleteClick(swiftDetails)
                            }
                        }
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(id = R.string.cmn_no_btn).uppercase(),
                    color = appBlueColor,
                    style = MiraiTypography.button1,
                    modifier = Modifier
                        .padding(8.dp)
                        .noRippleClickable { deleteDialogVisibility.value = false }
                )
            },
            title = {
                Text(text = stringResource(id = R.string.tmplteditscr_dlt_title))
            },
            text = {
                Text(text = stringResource(id = R.string.tmplteditscr_dlt_txt))
            }
        )
    }

    // The keyboard height is used as bottom padding so the bottom-anchored button stays above the
    // keyboard when it is open.
    val height by keyboardAsState()

    ConstraintLayout(
        modifier = modifier.padding(bottom = height.height)
    ) {
        // There are four references, one per child: the header row, the two fields and the save
        // button.
        val (header, billTo, address, button) = createRefs()

        // The header sits below the status bar inset and has a fixed 42dp height.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(42.dp)
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    width = Dimension.fillToConstraints
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 9.dp)
                    .noRippleClickable { delegate.dismiss() }
            )
            Text(
                text = title,
                color = Color.Black,
                style = MiraiTypography.header6,
                modifier = Modifier.align(Alignment.Center)
            )
            // The delete icon appears only in edit mode. In new-template mode the takeIf yields
            // null and nothing is drawn.
            swiftDetails
                .takeIf { it != SwiftDetails.empty }
                ?.run {
                    Image(
                        painter = painterResource(id = R.drawable.ic_trash_2),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(appRed),
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.CenterEnd)
                            .padding(end = 9.dp)
                            .noRippleClickable { deleteDialogVisibility.value = true }
                    )
                }

        }

        // This required field is placed 58dp below the header. Each edit replaces formState with a
        // copy carrying the new billTo, which triggers recomposition.
        FormBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .constrainAs(billTo) {
                    top.linkTo(header.bottom, 58.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    width = Dimension.fillToConstraints
                },
            title = stringResource(id = R.string.cmn_billto_txt),
            hint = stringResource(id = R.string.cmn_enterconame_txt),
            initialValue = formState.billTo,
            required = true,
            bone = delegate,
            onValueChange = { formState = formState.copy(billTo = it) }
        )

        // This optional address field is placed 24dp below the billTo field, and its edits update
        // only the address in formState.
        FormBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .constrainAs(address) {
                    top.linkTo(billTo.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    width = Dimension.fillToConstraints
                },
            title = stringResource(id = R.string.cmn_addr_txt),
            hint = stringResource(id = R.string.cmn_entercoaddr_txt),
            initialValue = formState.address,
            required = false,
            bone = delegate,
            onValueChange = { formState = formState.copy(address = it) }
        )

        // The button is anchored 24dp above the parent bottom. It is enabled only while billTo is
        // non-empty. For example, "" disables it, but a single space enables it, because
        // isNotEmpty does not trim.
        MiraiBlueButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    width = Dimension.fillToConstraints
                },
            buttonText = if (swiftDetails == SwiftDetails.empty)
                stringResource(id = R.string.cmn_savetmplt_btn)
            else stringResource(id = R.string.tmplteditscr_savechgs_btn),
            isEnabled = formState.billTo.isNotEmpty(),
            onClick = {
                coroutineScope.launch {
                    // Receives the original details, which are SwiftDetails.empty for a new
                    // template, together with the current form state. The delegate can therefore
                    // tell creation from update.
                    delegate.onSaveClick(swiftDetails, formState)
                }
            }

        )


    }
}
