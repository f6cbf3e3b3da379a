package ru.obrorio.flighttaxi.modules.details.composeviews.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftImagesAsPager
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftImagesAsPlates
import ru.obrorio.flighttaxi.modules.purchase.composeviews.AircraftServiceList
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The aircraft type of an offer, laid out as AircraftClassInfoView: its name and class, its images
 * (a tap reports the type name, the images and the tapped index) and its services; the class's
 * services stand in when the type has none.
 */
@Composable
fun AircraftTypeInfoView(
    modifier: Modifier,
    aircraftType: AircraftTypeWithImages,
    aircraftClass: AircraftClassWithImages,
    action: (typeName: String, images: List<String>, index: Int) -> Unit,
) {
    val images: List<String> = aircraftType.images ?: aircraftClass.images ?: listOf()
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.cmn_actype_txt).uppercase(),
                color = Color(0xFF999A9F),
                style = MiraiTypography.header6,
            )
            Box(
                modifier = Modifier
                    .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = aircraftClass.name, color = Color.Black, style = MiraiTypography.button3)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .background(shape = RoundedCornerShape(12.dp), color = Color.White)
                .padding(vertical = 16.dp)
        ) {
            if (images.size > 2) {
                AircraftImagesAsPlates(
                    modifier = Modifier.fillMaxWidth().height(222.dp),
                    imageUrls = images,
                    onImageClick = { action(aircraftType.name, images, it) }
                )
            } else {
                AircraftImagesAsPager(
                    modifier = Modifier.fillMaxWidth(),
                    imageUrls = images,
                    onClick = { action(aircraftType.name, images, 0) }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = aircraftType.name,
                style = MiraiTypography.header5
            )
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color(0xFFEEEEF5))
            Spacer(modifier = Modifier.height(8.dp))
            (aircraftType.attributesExtended ?: aircraftClass.attributesExtended)?.let {
                AircraftServiceList(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    attrs = it.toList()
                )
            }
        }
    }
}
