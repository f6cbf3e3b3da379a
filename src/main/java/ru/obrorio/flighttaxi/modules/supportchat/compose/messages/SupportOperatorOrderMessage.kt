/*
 * Renders a support-chat message in which an operator shares an order: the operator's name, a
 * round avatar below it, and to the right a fixed-size white card with the order's PNR, price,
 * route and an open button. An outer ConstraintLayout stacks the name above the avatar and indents
 * the card past the avatar column. An inner ConstraintLayout places the card's rows. Data flows
 * one way, from the ChatMessage.OperatorOrderMessage fields into the displayed text, and the only
 * event goes back out through openOrderAction with the message's orderId. The two private linkTo
 * extensions at the end let every constraint call name its target as other.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage

/**
 * openOrderAction defaults to a no-op, so a caller that omits it gets a button that reacts to taps
 * but does nothing.
 */
@Composable
internal fun SupportOperatorOrderMessage(
    message: ChatMessage.OperatorOrderMessage,
    openOrderAction: (orderId: String) -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (avatar, headerAnchor, operatorName, details) = createRefs()

        Text(
            text = message.operatorName,
            modifier = Modifier
                .constrainAs(ref = operatorName) {
                    top.linkTo(other = parent.top)
                    start.linkTo(other = headerAnchor.start)
                },
            color = Color(0xFFCCCCCC)
        )

        // The box keeps its 30dp size even when operatorAvatarUrl is null, so the card's top edge
        // and indent stay the same whether or not an avatar is drawn.
        Box(
            modifier = Modifier
                .size(size = 30.dp)
                .constrainAs(ref = avatar) {
                    start.linkTo(other = parent.start)
                    top.linkTo(other = operatorName.bottom, margin = 2.dp)
                }
        ) {
            message.operatorAvatarUrl?.let { pictureVectorUrls ->
                NetworkImage(
                    pictureVectorUrls,
                    modifier = Modifier
                        .size(size = 30.dp)
                        .clip(shape = RoundedCornerShape(size = 30.dp)),
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(ref = details) {
                    top.linkTo(other = avatar.top)
                    // The 37dp start margin clears the 30dp avatar column and leaves a 7dp gap.
                    // Linking the top to avatar.top lines the card's top up with the avatar.
                    start.linkTo(other = parent.start, margin = 37.dp)
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // The card is fixed at 233 by 167dp, so its content cannot grow it. With 16dp padding
            // on every side, the inner layout gets 201dp of width and 135dp of height.
            Box(
                modifier = Modifier
                    .width(width = 233.dp)
                    .height(height = 167.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(size = 10.dp)
                    )
                    .padding(all = 16.dp)
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    val (pnr, flight, price, route, openButton) = createRefs()

                    // The packed chain keeps the order label and the airplane icon side by side.
                    // Because the chain's ends link to both parent edges, the pair is centred as
                    // one group rather than each item being centred alone.
                    createHorizontalChain(
                        pnr, flight,
                        chainStyle = ChainStyle.Packed
                    )

                    // The label is a fixed prefix followed by message.pnr.
                    Text(
                        text = "\u0417\u0430\u043a\u0430\u0437 ${message.pnr}",
                        modifier = Modifier
                            .constrainAs(ref = pnr) {
                                top.linkTo(other = parent.top)
                                start.linkTo(other = parent.start)
                                end.linkTo(other = flight.start)
                            },
                        color = Color(0xFFCCCCCC),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = montserratFamily,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_airplane),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = 12.dp)
                            .constrainAs(ref = flight) {
                                top.linkTo(other = pnr.top)
                                // Linking both top and bottom to the label centres the 12dp icon
                                // vertically on the label's line.
                                bottom.linkTo(other = pnr.bottom)
                                start.linkTo(other = pnr.end)
                                end.linkTo(other = parent.end)
                            },
                    )
                    // The string form of price is shown as it is, followed by EUR. No number
                    // formatting is applied here.
                    Text(
                        text = "${message.price} EUR",
                        modifier = Modifier
                            .constrainAs(ref = price) {
                                start.linkTo(other = parent.start)
                                end.linkTo(other = parent.end)
                                // The price sits 12dp below the label row and is centred
                                // horizontally, because its start and end link to opposite parent
                                // edges.
                                top.linkTo(other = pnr.bottom, margin = 12.dp)
                            },
                        color = Color.Black,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserratFamily,
                    )
                    // maxLines 1 with an ellipsis keeps a long route to a single line, so it stays
                    // between the price and the button.
                    Text(
                        text = message.route,
                        modifier = Modifier
                            .constrainAs(ref = route) {
                                start.linkTo(other = parent.start)
                                end.linkTo(other = parent.end)
                                top.linkTo(other = price.bottom, margin = 8.dp)
                            },
                        color = Color.Black,
                        fontWeight = FontWeight.Normal,
                        fontFamily = montserratFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Box(
                        modifier = Modifier
                            .height(height = 46.dp)
                            .clickable {
                                // The callback receives orderId, not the PNR shown in the label,
                                // so the receiver gets the order's identifier.
                                openOrderAction(message.orderId)
                            }
                            .constrainAs(ref = openButton) {
                                bottom.linkTo(other = parent.bottom)
                                start.linkTo(other = parent.start)
                                end.linkTo(other = parent.end)
                                // fillToConstraints stretches the button across the full 201dp
                                // between the inner parent's edges, unlike the text rows, which
                                // wrap their content.
                                width = Dimension.fillToConstraints
                            }
                            .background(
                                color = Color(0xFF2640C9),
                                shape = RoundedCornerShape(size = 8.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.cmn_open_btn),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = montserratFamily
                        )
                    }
                }
            }
        }
    }
}

/**
 * Calls written with the argument name other resolve to this extension. The positional call inside
 * resolves to the member linkTo, because a member takes precedence over an extension. The margin
 * defaults to 0dp.
 */
private fun HorizontalAnchorable.linkTo(other: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp = 0.dp) = linkTo(other, margin)

/**
 * This is the same adapter for start and end anchors. It lets the horizontal constraints above
 * also use the other argument name.
 */
private fun VerticalAnchorable.linkTo(other: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp = 0.dp) = linkTo(other, margin)
