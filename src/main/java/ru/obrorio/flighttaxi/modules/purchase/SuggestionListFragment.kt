package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.core.composeviews.Chip
import ru.obrorio.flighttaxi.core.composeviews.MiraiToolbar
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.HotOfferCard
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.textDim

class SuggestionListFragment : BaseFragment<SuggestionListBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SuggestionList(modifier = Modifier.fillMaxSize(), bone = bone)
            }
        }
    }
}

@Composable
fun SuggestionList(modifier: Modifier, bone: SuggestionListBone) {
    Column(modifier = modifier.background(backgroundPrimary).statusBarsPadding()) {
        MiraiToolbar(modifier = Modifier.fillMaxWidth(), title = bone.title, onBack = { bone.goBack() })
        val classes = bone.aircraftClasses
        if (classes.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                classes.forEach { aircraftClass ->
                    Chip(
                        modifier = Modifier.noRippleClickable { bone.selectAircraftClass(aircraftClass) },
                        title = aircraftClass.name,
                        isSelect = bone.selectedClassesState.value.contains(aircraftClass.id)
                    )
                }
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            bone.advert?.let { advert ->
                item {
                    HotOfferCard(offer = advert.offer) { bone.showEmptyLegAdvert(advert) }
                }
            }
            items(bone.shownSuggestions, key = { it.id }) { suggestion ->
                SuggestionCard(
                    modifier = Modifier.fillMaxWidth().noRippleClickable { bone.showSuggestion(suggestion) },
                    suggestion = suggestion
                )
            }
        }
    }
}

@Composable
fun SuggestionCard(modifier: Modifier, suggestion: Suggestions) {
    Column(modifier = modifier.clip(RoundedCornerShape(12.dp)).background(Color.White)) {
        suggestion.coverImage?.let {
            NetworkImage(url = it.replace("{index}", "698x480"), modifier = Modifier.fillMaxWidth().height(160.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = suggestion.name, style = MiraiTypography.header5, color = Color.Black)
                suggestion.aircraft?.let {
                    Text(text = it.name, style = MiraiTypography.body3, color = textDim)
                }
            }
            Text(text = suggestion.price.toCoastString(), style = MiraiTypography.header5, color = Color.Black)
        }
    }
}
