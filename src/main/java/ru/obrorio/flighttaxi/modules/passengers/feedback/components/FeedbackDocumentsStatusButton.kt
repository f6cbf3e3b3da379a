/*
 * Draws a fixed-size rounded button for a feedback document, with a leading icon that reflects the
 * file's status and a trailing caller-supplied label. The caller passes in the status and the
 * enabled flag, and the composable keeps no state of its own. onClick is wired up only while
 * isEnabled is true, and the same flag picks the background colour.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.passengers.feedback.FeedbackFileStatus

@Composable
fun FeedbackDocumentsStatusButton(
    modifier: Modifier,
    buttonText: String,
    status: FeedbackFileStatus,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // isEnabled drives both this fill colour and whether a click handler is attached below, so the
    // look and the behaviour stay in step.
    val backgroundColor = if (isEnabled) appBlueColor else Color(0xFFD2D5DB)
    // The fixed 76 by 46 dp size and the background are chained after the caller's modifier, so
    // anything the caller sets is applied first.
    Box(
        modifier = modifier
            .size(width = 76.dp, height = 46.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
            .then(
                if (isEnabled) {
                    Modifier.noRippleClickable(onClick)
                } else {
                    // A bare Modifier adds nothing, so a disabled button gets no click handling at
                    // all.
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One leading element is picked per status: a spinner while the file is in progress,
            // an attention icon on error and an eye icon when idle.
            when (status) {
                FeedbackFileStatus.progress -> {
                    // The 20 dp white spinner fits inside the 46 dp tall button.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 1.5.dp
                    )
                }

                FeedbackFileStatus.error -> {
                    // With a null contentDescription, accessibility services treat the icon as
                    // decorative and rely on the text label.
                    Image(
                        painter = painterResource(R.drawable.ic_attention_white),
                        contentDescription = null
                    )
                }

                FeedbackFileStatus.idle -> {
                    Image(
                        painter = painterResource(R.drawable.ic_eye),
                        contentDescription = null
                    )
                }
            }
            // The 8 dp gap separates the icon from the label, and the Box centres the whole row.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = buttonText,
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = montserratFamily,
                color = Color.White
            )
        }
    }
}
