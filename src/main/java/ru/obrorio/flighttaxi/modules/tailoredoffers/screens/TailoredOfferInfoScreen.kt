/*
 * Shows one tailored offer on a single screen: a scrolling white card with the offer's icon,
 * title, description, square hero image, point list and end notes. A fixed toolbar and a fixed
 * price bar are layered over that card. One scroll state drives both the content scroll and the
 * toolbar's background. Image URLs are templates whose "{index}" placeholder is replaced with a
 * "WxH" size string built for each slot. The caller supplies the back, share and ask-details
 * actions.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.BlueImageFilter
import ru.obrorio.flighttaxi.modules.qrcode.toPx
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun TailoredOfferInfoScreen(
	modifier: Modifier,
	offer: DealWithPoints,
	onShare: () -> Unit,
	askDetails: () -> Unit,
	onBack: () -> Unit,
) {
	// Shared by the scrolling Column and the toolbar colour check, so both read the same offset.
	val state = rememberScrollState()

	// The toolbar becomes opaque once the content has been scrolled
	val toolbarBackColor = if (state.value > 3) backgroundPrimary else Color.Transparent

	// Pixel size of the 48 dp icon, used to build the icon's "{index}" size string. At density 2
	// this gives "96x96".
	val imageSize = with(LocalDensity.current) { 48.dp.roundToPx() }

	// Children are drawn in order, so the toolbar and the price bar declared after the Column draw
	// over the scrolled content.
	Box(
		modifier = modifier
			.background(backgroundPrimary),
		contentAlignment = Alignment.TopStart
	) {
		// The 64 dp top padding matches the toolbar height and the 76 dp bottom padding leaves
		// room under the price bar, so content at either end can scroll clear of both overlays.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.verticalScroll(state)
				.statusBarsPadding()
				.padding(top = 64.dp, bottom = 76.dp)
				.padding(horizontal = 16.dp)
		) {
			Column(
				modifier = modifier
					.fillMaxWidth()
					.background(Color.White, RoundedCornerShape(12.dp))
					.padding(horizontal = 16.dp)
			) {
				NetworkImage(
					url = offer.icon.replace("{index}", "${imageSize}x${imageSize}"),
					modifier = Modifier.offset(y = (-16).dp),
					scaleType = ContentScale.Fit
				)

				// Turns literal backslash-n pairs in the title text into real line breaks.
				Text(
					text = offer.titleMain.replace("\\n", "\n"), style = MiraiTypography.header8
				)
				Spacer(Modifier.height(4.dp))
				Text(text = offer.description, style = MiraiTypography.body1)


				Spacer(Modifier.height(10.dp))

				// The 1:1 aspect ratio keeps the box square, so its maxWidth serves as both
				// dimensions of the requested image size.
				BoxWithConstraints(
					modifier = Modifier
						.fillMaxWidth()
						.aspectRatio(1f)
						.clip(RoundedCornerShape(12.dp))
				) {

					NetworkImage(
						url = offer.image.replace("{index}", "${maxWidth.toPx().roundToInt()}x${maxWidth.toPx().roundToInt()}"),
						Modifier.fillMaxSize()
					)

					// Declared after the image, so the filter draws on top of it inside the same
					// clipped square.
					BlueImageFilter(Modifier.fillMaxSize())
				}

				Spacer(Modifier.height(16.dp))

				// Builds one row per point. An empty list draws no rows, leaving only the
				// surrounding spacers.
				offer.points.forEach {
					Row(verticalAlignment = Alignment.Top) {
						NetworkImage(
							url = it.image.replace("{index}", "${24.dp.toPx().roundToInt()}x${24.dp.toPx().roundToInt()}"),
							colorFilter = ColorFilter.tint(textDim)
						)
						Spacer(Modifier.width(12.dp))
						// The Row aligns children to the top, but this text overrides that to
						// centre itself against the 24 dp icon.
						Text(
							it.title, modifier = Modifier.align(alignment = Alignment.CenterVertically),
							style = MiraiTypography.body2
						)
					}
					Spacer(Modifier.height(8.dp))
				}

				Spacer(Modifier.height(8.dp))

				HorizontalDivider(color = dividerDark)

				Spacer(Modifier.height(8.dp))

				// A null endnotes value draws nothing. Text without "\r\n" yields one line, and a
				// trailing "\r\n" yields a final empty Text with its own spacer.
				offer.endnotes?.split("\r\n")?.forEach {
					Text(
						text = it,
						color = textDim,
						style = MiraiTypography.accent3
					)
					Spacer(Modifier.height(10.dp))
				}

				Spacer(Modifier.height(6.dp))
			}

			Spacer(Modifier.height(32.dp))
		}

		// statusBarsPadding comes after height, so the status-bar inset is taken out of the 64 dp
		// rather than added to it.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(64.dp)
				.background(toolbarBackColor)
				.statusBarsPadding()
				.padding(horizontal = 9.dp)
				.align(Alignment.TopCenter),
			contentAlignment = Alignment.Center
		) {
			Image(
				painter = painterResource(id = R.drawable.ic_toolbar_back),
				contentDescription = "",
				modifier = Modifier
					.align(Alignment.CenterStart)
					.clickable { onBack() })
			// The title spans the full width and is centred, while the two icons sit at the start
			// and end edges of the same Box.
			Text(
				text = offer.name,
				modifier = Modifier.fillMaxWidth(),
				color = Color.Black,
				textAlign = TextAlign.Center,
				style = MiraiTypography.header5
			)
			Image(
				painter = painterResource(id = R.drawable.ic_share_suggest),
				contentDescription = "",
				modifier = Modifier
					.align(Alignment.CenterEnd)
					.clickable { onShare() })
		}

		// Aligned to the bottom of the outer Box, so it stays fixed while the card scrolls beneath
		// it.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.background(backgroundCard)
				.padding(horizontal = 16.dp, vertical = 12.dp)
				.align(Alignment.BottomCenter),
			verticalAlignment = Alignment.CenterVertically
		) {
			// The price column and the button each take weight 1, so they split the width left
			// after the 16 dp spacer equally.
			Column(modifier = Modifier.weight(1f)) {
				Text(
					text = stringResource(R.string.cmn_from_txt),
					color = textDim,
					style = MiraiTypography.header5
				)
				Text(
					text = offer.price.toCoastString(),
					color = textPrimary,
					style = MiraiTypography.header2
				)
			}

			Spacer(Modifier.width(16.dp))

			MiraiBlueButton(
				Modifier.weight(1f),
				stringResource(R.string.evntscr_askdtls_btn),
				onClick = { askDetails() },
			)
		}
	}
}
