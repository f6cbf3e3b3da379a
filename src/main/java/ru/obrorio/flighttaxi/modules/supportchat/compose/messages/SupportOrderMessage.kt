/*
 * Renders a chat card summarizing a client order: order number with an airplane icon, the price in
 * euros, the route, and an open button. The card is a fixed 233 by 167 dp white rounded box pinned
 * to the end side of a full-width row. Inside it, a ConstraintLayout stacks the text rows from the
 * top and anchors the button to the bottom. Tapping the button passes the order id to the caller's
 * callback, and nothing is called when the id is null. The default arguments let the function be
 * called with no arguments, using preview data and a no-op action.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage

@Composable
fun SupportOrderMessage(message: ChatMessage.ClientOrderMessage = ChatMessage.ClientOrderMessage.previewData, openOrderAction: (orderId: String) -> Unit = {}) {
    // The outer box spans the full row width and aligns the card to the end, so the card sits on
    // the trailing side regardless of screen width.
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(), contentAlignment = Alignment.CenterEnd) {
        // Padding comes after background in the chain, so the 16 dp inset lies inside the white
        // shape, leaving a 201 by 135 dp content area.
        Box(
            modifier = Modifier
                .width(233.dp)
                .height(167.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                ).padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (pnr, flight, price, route, openButton) = createRefs()

                // The packed chain keeps the order number and the icon next to each other and
                // centers them as a group, instead of spreading them across the width.
                createHorizontalChain(pnr, flight, chainStyle = ChainStyle.Packed)

                // A null pnr becomes an empty string, so the formatted resource still renders with
                // an empty slot rather than the text null.
                Text(
                    modifier = Modifier.constrainAs(pnr) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(flight.start)
                    },
                    text = stringResource(id = R.string.chatscr_flightqstn_ordernum_txt, message.orderInfo.pnr.orEmpty()),
                    fontSize = 12.sp,
                    color = Color(0xFFCCCCCC),
                    fontFamily = montserratFamily,
                    fontWeight = FontWeight.Normal
                )

                // Linking the icon's top and bottom to the order-number text centers the 12 dp
                // icon vertically on that line.
                Image(
                    painter = painterResource(id = R.drawable.ic_airplane),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .constrainAs(flight) {
                            top.linkTo(pnr.top)
                            bottom.linkTo(pnr.bottom)
                            start.linkTo(pnr.end)
                            end.linkTo(parent.end)
                        })

                // The price is placed 12 dp below the order-number row, and a literal EUR suffix
                // is appended, so a price of 120 shows as 120 EUR.
                Text(
                    modifier = Modifier.constrainAs(price) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(pnr.bottom, margin = 12.dp)
                    },
                    text = message.orderInfo.price + " EUR",
                    color = Color.Black,
                    fontFamily = montserratFamily,
                    fontWeight = FontWeight.SemiBold,
                )

                // The route sits 8 dp under the price and is cut to one line with an ellipsis, so
                // a long route keeps a fixed height. A null route shows as empty text.
                Text(
                    modifier = Modifier.constrainAs(route) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(price.bottom, margin = 8.dp)
                    },
                    text = message.orderInfo.route.orEmpty(),
                    color = Color.Black,
                    fontFamily = montserratFamily,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The button is tied only to the bottom and the sides, not to the route, so its
                // position does not depend on the text above. Dimension.fillToConstraints
                // stretches it across the full content width. The click handler skips the callback
                // when the order id is null.
                Box(
                    modifier = Modifier
                        .height(46.dp)
                        .clickable { message.orderInfo.id?.let { orderId -> openOrderAction.invoke(orderId) } }
                        .constrainAs(openButton) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)

                            width = Dimension.fillToConstraints
                        }
                        .background(
                            color = Color(0xFF2640C9),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The centered label is drawn inside the 46 dp blue button box.
                    Text(
                        text = stringResource(id = R.string.cmn_open_btn),
                        fontSize = 12.sp,
                        color = Color.White,
                        fontFamily = montserratFamily,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
