/*
 * Renders the profile coupon list and drives one modal bottom sheet whose content is chosen from a
 * CouponBottomSheetState held in CouponListScreen. Coupons come from the shared CouponStorage
 * flow, which is refreshed once when the screen enters composition. Tapping a coupon opens the
 * info sheet, and the bottom button opens the add form. The add form calls
 * CouponStorage.addCouponByCode and passes the Result up, where the screen hides the sheet, swaps
 * the state to success or error and shows the sheet again. Whenever the sheet reaches the hidden
 * state, focus is cleared and the keyboard is hidden.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.github.torrerix.kodatimes.toDateTime

import kotlinx.coroutines.launch

import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.modules.purchase.utils.rememberViewInteropNestedScrollConnection
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.AddCouponScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.CouponInfoScreenEvent
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.storages.CouponStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.black
import ru.obrorio.flighttaxi.ui.theme.frameGrey
import ru.obrorio.flighttaxi.ui.theme.inputText
import ru.obrorio.flighttaxi.ui.theme.lightPurple
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textGrey
import ru.obrorio.flighttaxi.R

/**
 * Holds the sheet content state and turns the sheet contents' callbacks into state changes plus
 * show or hide calls on bone.scaffoldState. The same scaffoldState is handed to
 * ModalBottomSheetLayout as its sheetState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponListScreen(
    modifier: Modifier,
    bone: ProfileCouponListBone,
) {
    // Any new value emitted by CouponStorage.coupons recomposes the list; this screen only reads
    // the flow and never writes it.
    val coupons by CouponStorage.coupons.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Tracks the soft keyboard; its height is used as bottom padding on the add form so the input
    // is not covered by the keyboard.
    val keyboardState by keyboardAsState()
    // Null until the first coupon or button tap. Null and Empty both fall to the else branch below
    // and render a blank 300dp box, which gives the hidden sheet some height.
    var bottomSheetState: CouponBottomSheetState? by remember {
        mutableStateOf<CouponBottomSheetState?>(null)
    }

    // Needed because show and hide are suspend functions on the sheet state and cannot be called
    // directly from click handlers.
    val scope = rememberCoroutineScope()

    //Clears focus and hides the keyboard once the sheet gets hidden
    LaunchedEffect(bone.scaffoldState.currentValue) {
        // The effect is keyed on currentValue, so it restarts on every sheet value change,
        // including a swipe or scrim tap that dismisses the sheet. Passing true forces the focus
        // to clear even if the focused field would keep it.
        if (bone.scaffoldState.currentValue == ModalBottomSheetValue.Hidden) {
            focusManager.clearFocus(true)
            keyboard?.hide()
        }
    }

    // The constant key runs the refresh once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = "loadStorage") {
        CouponStorage.refreshData()
    }

    // Hides the sheet, resetting its content unless asked not to
    suspend fun closeBottomSheet(clearState: Boolean = true) {
        // Setting Empty before the hide animation swaps the content for the blank box while the
        // sheet slides away. The add flow passes false so the form stays visible until the sheet
        // is fully down.
        if (clearState) { bottomSheetState = CouponBottomSheetState.Empty }
        // hide suspends until the animation finishes, so a caller that shows the sheet afterwards
        // does so only once it is fully hidden.
        bone.scaffoldState.hide()
    }

    // The screen itself is the layout's body. The when below runs again whenever bottomSheetState
    // changes, so changing the state while the sheet is open replaces its content in place.
    ModalBottomSheetLayout(
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        ),
        sheetContent = {
            when (val state = bottomSheetState) {
                is CouponBottomSheetState.Info -> CouponInfoSheetContent(state.coupon, bone) {
                    // Closing the info sheet resets the state to Empty through the default
                    // clearState.
                    scope.launch { closeBottomSheet() }
                }
                is CouponBottomSheetState.AddCoupon -> AddCouponSheetContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = keyboardState.height),
                    bone = bone,
                    addCouponAction = { result ->
                        scope.launch {
                            // The sheet is hidden with the form still in place, then the outcome
                            // state is set and the sheet is shown again, so the result opens as a
                            // new sheet. For example, a successful Result sets Success, while any
                            // failure, whatever its cause, sets Error with the fixed title
                            // resource.
                            closeBottomSheet(clearState = false)
                            bottomSheetState = if (result.isSuccess) {
                                CouponBottomSheetState.Success
                            } else {
                                // Error carries only a string resource id, which the Error branch
                                // above resolves with stringResource when the sheet composes.
                                CouponBottomSheetState.Error(R.string.cpnaddedbtmsht_error_title)
                            }
                            bone.scaffoldState.show()
                        }
                    },
                    qrCodeClick = ShowQrCodeScanAction(scope, bone),
                    closeClick = { scope.launch { closeBottomSheet() } }
                )
                is CouponBottomSheetState.Success -> SuccessfulAdditionSheetContent {
                    scope.launch { closeBottomSheet() }
                }
                is CouponBottomSheetState.Error -> FailureAdditionSheetContent(
                    errorText = stringResource(id = state.errorTextResId),
                    closeClick = { scope.launch { closeBottomSheet() } }
                )
                else -> Box(modifier = Modifier.fillMaxWidth().height(300.dp))
            }
        },
        sheetState = bone.scaffoldState,
        scrimColor = Color(0x66120F07),
    ) {
        // The list and the empty placeholder share the list reference because only one of them is
        // composed at a time. The add button is placed over whichever one is shown.
        ConstraintLayout(modifier = modifier.background(backgroundPrimary)) {
            val (list, addButton) = createRefs()
            // The placeholder appears while the collected list is empty, including before
            // refreshData has produced any coupons.
            if (coupons.isEmpty()) {
                EmptyCouponListContent(
                    modifier = Modifier
                        .constrainAs(list) { centerTo(parent) }
                        .fillMaxSize()
                )
            } else {
                CouponListContent(
                    modifier = Modifier
                        .constrainAs(list) { top.linkTo(parent.top) }
                        .fillMaxSize(),
                    coupons = coupons
                ) { coupon ->
                    bottomSheetState = CouponBottomSheetState.Info(coupon)
                    // The Info state is set before show is launched, so the sheet opens already
                    // filled with the tapped coupon.
                    scope.launch { bone.scaffoldState.show() }
                }
            }
            // Declared after the list in the same ConstraintLayout, so it is drawn above the
            // scrolling coupons.
            Button(
                modifier = Modifier
                    .constrainAs(addButton) {
                        // Sits 24dp above the bottom edge; with its 46dp height, the button covers
                        // the lowest 70dp of the screen.
                        bottom.linkTo(parent.bottom, 24.dp)
                        centerHorizontallyTo(parent)
                    }
                    .height(46.dp),
                onClick = {
                    bottomSheetState = CouponBottomSheetState.AddCoupon
                    scope.launch { bone.scaffoldState.show() }
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryBlue,
                    contentColor = Color.White,
                ),
                shape = RoundedCornerShape(8.dp)
            ) { Text(text = stringResource(id = R.string.cmn_addcpn_txt)) }
        }
    }
}

/**
 * Placeholder for an empty coupon list: an illustration above a hint text, centered within the
 * bounds given by the modifier.
 */
@Composable
fun EmptyCouponListContent(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_kupon_list),
            contentDescription = ""
        )
        // The fixed 211dp width makes longer hint text wrap, and each line is centered.
        Text(
            modifier = Modifier
                .width(211.dp),
            text = stringResource(id = R.string.cpnsscr_cpnswillappear_cfa),
            color = textGrey,
            style = MiraiTypography.accent1,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lays out every coupon in a plain scrolling Column, followed by a footer note. All items are
 * composed at once, and click receives the tapped coupon unchanged.
 */
@Composable
fun CouponListContent(modifier: Modifier, coupons: List<Coupon>, click: (Coupon) -> Unit) {
    Column(
        modifier = modifier
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 90.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        coupons.forEach {
            CouponItem(coupon = it, click = click)
        }
        // This spacer plus the 8dp arrangement spacing on each side gives 24dp between the last
        // coupon and the footer, compared with 8dp between coupons.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.cmn_cpnwillbe_txt),
            color = lightPurple,
            style = MiraiTypography.body5
        )
    }
}

/**
 * One 74dp coupon card: a stretched background image with the percent icon, amount, expiry line
 * and info badge drawn on top. The whole card is the click target and passes its own coupon to
 * click.
 */
@Composable
fun CouponItem(
    modifier: Modifier = Modifier,
    coupon: Coupon = Coupon.mock,
    click: (Coupon) -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(74.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { click(coupon) }
    ) {
        val (percentSign, amount, expire, infoBadge) = createRefs()
        // Has no constraints, so it sits at the top-left. FillBounds stretches the artwork to the
        // image's bounds without keeping its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxWidth(),
            painter = painterResource(id = R.drawable.coupon_bg),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
        // Linking top and bottom to the parent centers the icon vertically at the card's start
        // edge.
        Image(
            modifier = Modifier
                .constrainAs(percentSign) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            painter = painterResource(id = R.drawable.ic_coupon_percent),
            contentDescription = "",
            contentScale = ContentScale.FillHeight
        )
        Text(
            modifier = Modifier
                .constrainAs(amount) {
                    top.linkTo(parent.top, 14.dp)
                    start.linkTo(parent.start, 16.dp)
                },
            text = coupon.amount.toCoastString(),
            color = Color.White,
            style = MiraiTypography.header2
        )
        Text(
            modifier = Modifier
                .constrainAs(expire) {
                    bottom.linkTo(parent.bottom, 14.dp)
                    start.linkTo(parent.start, 16.dp)
                },
            text = coupon.expireAt
                ?.let { stringResource(id = R.string.cmn_validtill_txt, it.toDateTime().toString("dd.MM.YY")) }
                ?: stringResource(id = R.string.cmn_noexpn_txt),
            color = Color.White,
            style = MiraiTypography.body5
        )
        // A 20dp translucent circle in the top-right corner holds the question mark. It has no
        // click handler of its own, so taps on it reach the card's clickable.
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    color = Color(0x1AFFFFFF),
                    CircleShape
                )
                .constrainAs(infoBadge) {
                    top.linkTo(parent.top, 8.dp)
                    end.linkTo(parent.end, 8.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_question_sign),
                contentDescription = ""
            )
        }
    }
}

/**
 * Info sheet for one coupon: a close icon, a title with the amount, the expiry date and the
 * description. Here bone is used only to send analytics.
 */
@Composable
fun CouponInfoSheetContent(coupon: Coupon, bone: AnalyticsPhalanx, closeClick: () -> Unit) {
    // SideEffect runs after every successful composition of this content, so the event is sent on
    // each recomposition, not only when the sheet opens.
    SideEffect {
        bone.analyticsService.sendEvent(CouponInfoScreenEvent)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(connection = rememberViewInteropNestedScrollConnection { true }),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            val (close, title, expire, description) = createRefs()
            Image(
                modifier = Modifier
                    .constrainAs(close) {
                        top.linkTo(parent.top, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .clickable { closeClick() },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = ""
            )
            Text(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top, 24.dp)
                    centerHorizontallyTo(parent)
                },
                text = stringResource(id = R.string.cpninfobtmsht_cpnfor_title, coupon.amount.toCoastString()),
                color = Color.Black,
                style = MiraiTypography.header2
            )
            Text(
                modifier = Modifier.constrainAs(expire) {
                    top.linkTo(title.bottom, 8.dp)
                    centerHorizontallyTo(parent)
                },
                text = coupon.expireAt
                    ?.let { stringResource(id = R.string.cmn_validtill_txt, it.toDateTime().toString("dd.MM.YYYY")) }
                    ?: stringResource(id = R.string.cmn_noexpn_txt),
                color = Color.Black,
                style = MiraiTypography.header3
            )

            Text(
                modifier = Modifier
                    .constrainAs(description) {
                        top.linkTo(expire.bottom, 16.dp)
                        start.linkTo(parent.start)
                        // The bottom link with its 24dp margin lets the description set the
                        // layout's total height, which is the height the scroll measures.
                        bottom.linkTo(parent.bottom, 24.dp)
                    }
                    .padding(horizontal = 16.dp),
                text = coupon.description,
                color = Color.Black,
                style = MiraiTypography.body1
            )
        }
    }
}

/**
 * Add form with manual code entry, a QR scan entry point and a submit button. Submission runs
 * here, and the raw Result is handed to addCouponAction so the caller decides what to show next.
 */
@Composable
fun AddCouponSheetContent(
    modifier: Modifier,
    bone: AnalyticsPhalanx,
    addCouponAction: (Result<*>) -> Unit,
    qrCodeClick: () -> Unit,
    closeClick: () -> Unit
) {
    // The input lives only inside this composable, so it resets to empty whenever the form leaves
    // composition, for example after the state switches to Success.
    var couponNumberInput by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current
    // True while addCouponByCode is running; it keeps the submit button disabled so a second tap
    // cannot start another request.
    var isSubmitPending by remember { mutableStateOf(false) }

    SideEffect {
        // As in the info sheet, SideEffect sends this event after every recomposition of the form.
        bone.analyticsService.sendEvent(AddCouponScreenEvent)
    }

    ConstraintLayout(modifier = modifier) {
        val (close, pic, title, input, or, qr, button) = createRefs()
        Image(
            modifier = Modifier
                .constrainAs(close) {
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                }
                .clickable {
                    // Focus is cleared and the keyboard hidden before closing, so the keyboard
                    // goes down with the sheet instead of waiting for the parent's Hidden effect.
                    manager.clearFocus()
                    keyboard?.hide()
                    closeClick()
                },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = ""
        )
        Image(
            modifier = Modifier
                .constrainAs(pic) {
                    top.linkTo(parent.top, 24.dp)
                    centerHorizontallyTo(parent)
                },
            painter = painterResource(id = R.drawable.ic_addcoupon_pic),
            contentDescription = ""
        )
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(pic.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                },
            text = stringResource(id = R.string.cmn_addcpn_txt),
            color = Color.Black,
            style = MiraiTypography.header2
        )
        OutlinedTextField(
            modifier = Modifier
                .constrainAs(input) {
                    top.linkTo(title.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                }
                .heightIn(46.dp),
            value = couponNumberInput,
            onValueChange = { couponNumberInput = it },
            textStyle = inputText.copy(textAlign = TextAlign.Center),
            placeholder = { Text(text = stringResource(id = R.string.cmn_addcpn_txt)) },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = black,
                focusedBorderColor = frameGrey,
                unfocusedBorderColor = frameGrey
            )
        )
        OrDivider(modifier = Modifier.constrainAs(or) {
            top.linkTo(input.bottom, 16.dp)
            centerHorizontallyTo(parent)
        })
        QrCodeScanButton(
            modifier = Modifier
                .constrainAs(qr) {
                    top.linkTo(or.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                }
                .clickable { qrCodeClick() }
        )
        Button(
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(qr.bottom, 24.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    centerHorizontallyTo(parent)
                }
                .height(46.dp),
            onClick = {
                manager.clearFocus()
                keyboard?.hide()
                isSubmitPending = true
                scope.launch {
                    // Runs in this composable's own remembered scope. If the form leaves
                    // composition before the call returns, the coroutine is cancelled and neither
                    // the flag reset nor addCouponAction runs.
                    val result = CouponStorage.addCouponByCode(couponNumberInput)
                    // The flag is cleared before the result is reported, and only after the
                    // storage call has returned.
                    isSubmitPending = false
                    addCouponAction(result)
                }
            },
            enabled = couponNumberInput.length >= 8 && !isSubmitPending,
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBlue,
                contentColor = Color.White,
            ),
            shape = RoundedCornerShape(8.dp)
        ) { Text(text = stringResource(id = R.string.cmn_addcpn_txt)) }
    }
}

/**
 * Result sheet after a successful add: an icon, a title, the same note as the list footer and an
 * OK button that only calls closeClick.
 */
@Composable
fun SuccessfulAdditionSheetContent(closeClick: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (icon, title, subtitle, button) = createRefs()

        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, 24.dp)
                    centerHorizontallyTo(parent)
                },
            painter = painterResource(id = R.drawable.ic_kupon_success),
            contentDescription = ""
        )
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(icon.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                },
            text = stringResource(id = R.string.cpnaddedbtmsht_succesr_title),
            color = Color.Black,
            style = MiraiTypography.header2
        )
        Text(
            modifier = Modifier
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom, 8.dp)
                    centerHorizontallyTo(parent)
                },
            text = stringResource(id = R.string.cmn_cpnwillbe_txt),
            color = black,
            style = MiraiTypography.body1,
            textAlign = TextAlign.Center
        )
        Button(
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(subtitle.bottom, 24.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    centerHorizontallyTo(parent)
                }
                .height(46.dp),
            onClick = { closeClick() },
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBlue,
                contentColor = Color.White,
            ),
            shape = RoundedCornerShape(8.dp)
        ) { Text(text = "OK") }
    }
}

/**
 * Result sheet after a failed add. errorText fills the subtitle; the caller passes a resolved
 * string resource, so the default literal is used only when the argument is left out.
 */
@Composable
fun FailureAdditionSheetContent(
    errorText: String = "Какая то непонятная ошибка. Проверьте данные купона",
    closeClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (icon, title, subtitle, button) = createRefs()

        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, 24.dp)
                    centerHorizontallyTo(parent)
                },
            painter = painterResource(id = R.drawable.ic_kupon_fail),
            contentDescription = ""
        )
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(icon.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                },
            text = stringResource(id = R.string.cpnaddedbtmsht_error_title),
            color = Color.Black,
            style = MiraiTypography.header2,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom, 8.dp)
                    centerHorizontallyTo(parent)
                },
            text = errorText,
            color = black,
            style = MiraiTypography.body1,
            textAlign = TextAlign.Center,
        )
        Button(
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(subtitle.bottom, 24.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    centerHorizontallyTo(parent)
                }
                .height(46.dp),
            onClick = { closeClick() },
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBlue,
                contentColor = Color.White,
            ),
            shape = RoundedCornerShape(8.dp)
        ) { Text(text = "OK") }
    }
}

/**
 * Two 96dp hairlines frame the "or" label. Each gradient fades toward its outer end: the left line
 * runs from transparent to grey, and the right line from grey to transparent. The row is 208dp
 * wide plus the label width.
 */
@Composable
fun OrDivider(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .height(1.dp)
                .width(96.dp)
                .background(brush = Brush.horizontalGradient(listOf(Color.Transparent, frameGrey)))
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.addcpnbtmsht_or_txt),
            color = textGrey,
            fontFamily = montserratFamily,
            fontWeight = FontWeight.W400,
            fontSize = 11.sp,
            lineHeight = 18.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .height(1.dp)
                .width(96.dp)
                .background(brush = Brush.horizontalGradient(listOf(frameGrey, Color.Transparent)))
        )
    }
}

/**
 * An icon and a label in a top-aligned row. It only draws, and the caller's modifier supplies the
 * click behavior.
 */
@Composable
fun QrCodeScanButton(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_qr_icon),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.addcpnbtmsht_scanqrcode_btn),
            color = primaryBlue,
            style = MiraiTypography.button2
        )
    }
}
