/*
 * Draws a white card with rounded corners for documents that are in progress. From top to bottom
 * it shows a badge with a pluralised file count, a centred message, an in-progress image, an
 * outlined button that calls onClick, and a file description block. The card keeps no state, and
 * filesCount is only shown in the badge.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.passengers.components.FileDescriptionComponent
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun ProgressDocumentsTicketCard(
	modifier: Modifier,
	filesCount: Int,
	onClick: () -> Unit,
) {
	// The background comes before the padding, so the white rounded fill also covers the 16dp
	// vertical padding.
	Column(
		modifier = modifier.background(
			color = Color.White,
			shape = RoundedCornerShape(16.dp)
		).padding(vertical = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {

		// The first filesCount picks the plural form and the second fills the format argument, so
		// filesCount = 3 uses the form for 3 with "3" inserted.
		Text(
			modifier = Modifier
				.background(
					color = Color(0xFF6678F7),
					shape = RoundedCornerShape(4.dp)
				)
				.padding(
					horizontal = 8.dp,
					vertical = 3.dp
				),
			text = pluralStringResource(R.plurals.paxesscr_filessent_cfa, filesCount, filesCount),
			color = Color.White,
			style = MiraiTypography.button2,
		)

		Spacer(modifier = Modifier.height(12.dp))

		Text(
			modifier = Modifier.fillMaxWidth().padding(horizontal = 21.dp),
			text = stringResource(R.string.paxesscr_startedupldpspts_cfa),
			textAlign = TextAlign.Center,
			style = MiraiTypography.body1
		)

		Spacer(modifier = Modifier.height(32.dp))

		Image(
			painter = painterResource(R.drawable.ic_ticket_in_progress),
			contentDescription = ""
		)

		Spacer(modifier = Modifier.height(32.dp))

		// The padding comes before the border and the click handler, so the 1dp border and the tap
		// area sit 21dp in from each side; the 43dp height is the full button height because there
		// is no vertical padding.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(43.dp)
				.padding(horizontal = 21.dp)
				.border(
					width = 1.dp,
					color = appBlueColor,
					shape = RoundedCornerShape(10.dp)
				)
				.noRippleClickable { onClick() },
			contentAlignment = Alignment.Center
		) {
			Text(
				text = stringResource(R.string.paxesscr_upldnew_btn),
				color = appBlueColor,
				style = MiraiTypography.button2
			)
		}

		Spacer(modifier = Modifier.height(12.dp))

		// The 31dp inset is 10dp wider on each side than the button's inset.
		FileDescriptionComponent(
			modifier = Modifier.fillMaxWidth().padding(horizontal = 31.dp)
		)
	}
}


/**
 * Renders the card in the IDE preview with three files so the plural badge has a sample count.
 */
@Preview
@Composable
fun ProgressDocumentsTicketCardPreview() {
	ProgressDocumentsTicketCard(
		modifier = Modifier.fillMaxWidth(),
		filesCount = 3,
		onClick = { }
	)
}
