/*
 * Shows the saved SWIFT templates so one can be picked for billing. It collects the repository's
 * template flow as state and asks the repository to fetch once when the screen appears. It lays
 * out a close icon, an uppercase title and the template list in a ConstraintLayout. Tapping a
 * template passes its SwiftDetails to onSelect, and the close icon calls onBack.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates.SwiftTemplateListContext
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates.SwiftTemplateListScreen
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun BillingSwiftTemplates(
    modifier: Modifier,
    swiftRepository: SwiftTemplateRepository,
    onBack: () -> Unit,
    onSelect: (SwiftDetails) -> Unit
) {
    // collectAsState is called without an initial value, so templatesFlow is a StateFlow; the list
    // shows its current value until the fetch makes it emit again.
    val details by swiftRepository.templatesFlow.collectAsState()
    
    // The key is a constant, so recomposition never restarts the fetch. It runs again only if the
    // screen leaves and re-enters composition.
    LaunchedEffect(key1 = "fetchRepo") {
        swiftRepository.fetchRepository()
    }
    
    ConstraintLayout(
        modifier = modifier
    ) {
        val (close, name, list) = createRefs()
        
        Image(
            modifier = Modifier
                .constrainAs(close) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(16.dp)
                .clickable {
                    // The clickable modifier comes after the padding in the chain, so only the
                    // icon area inside the 16dp padding reacts to taps.
                    onBack()
                },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "close"
        )
        
        Text(
            modifier = Modifier.constrainAs(name) {
                // Linking both start and end to the parent centres the title horizontally.
                top.linkTo(parent.top, 23.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.pmntinfoscr_invctmpltstabswitch_title).uppercase(),
            style = MiraiTypography.header6,
            color = Color.Black
        )
        
        SwiftTemplateListScreen(
            context = SwiftTemplateListContext.billing,
            list = details,
            onClick = onSelect,
            modifier = Modifier.constrainAs(list) {
                top.linkTo(name.bottom, margin = 16.dp)
                bottom.linkTo(parent.bottom)
                // The list gets exactly the height from 16dp below the title down to the parent
                // bottom, whatever its content would measure.
                height = Dimension.fillToConstraints
            }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
