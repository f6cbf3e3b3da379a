package ru.obrorio.flighttaxi.modules.profile.devmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

internal val ComposableSingletonsDeveloperMenuFragment1: @Composable (String) -> Unit = { Text(it, style = MiraiTypography.body1) }
internal val ComposableSingletonsDeveloperMenuFragment2: @Composable (String) -> Unit = { Text(it, style = MiraiTypography.body1) }
internal val ComposableSingletonsDeveloperMenuFragment3: @Composable (String) -> Unit = { Text(it, style = MiraiTypography.body1) }
internal val ComposableSingletonsDeveloperMenuFragment4: @Composable RowScope.() -> Unit = { Text("Dev menu", style = MiraiTypography.header3) }
internal val ComposableSingletonsDeveloperMenuFragment5: @Composable RowScope.() -> Unit = { Text("Cancel") }
internal val ComposableSingletonsDeveloperMenuFragment6: @Composable RowScope.() -> Unit = { Text("Save") }

class DeveloperMenuFragment : BaseFragment<DeveloperMenuBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            isClickable = true
            setContent { DeveloperMenuScreen(bone) }
        }
}

@Composable
fun DeveloperMenuScreen(bone: DeveloperMenuBone) {
    val state = bone.screenState
    val singletons = ComposableSingletonsDeveloperMenuFragment
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row { singletons.lambda4(this, currentComposer, 0) }
        RadioGroup(Modifier.fillMaxWidth(), RadioGroupState(bone.urls, selectedItem = state.selectedUrl), onItemSelect = { it?.let(bone::selectUrl) }) {
            singletons.lambda1(it, currentComposer, 0)
        }
        RadioGroup(Modifier.fillMaxWidth(), RadioGroupState(bone.apiVersions, selectedItem = state.selectedApiVersion), onItemSelect = { it?.let(bone::selectApiVersion) }) {
            singletons.lambda2(it, currentComposer, 0)
        }
        RadioGroup(Modifier.fillMaxWidth(), RadioGroupState(bone.appIds, selectedItem = state.selectedAppId), onItemSelect = { it?.let(bone::selectAppId) }) {
            singletons.lambda3(it, currentComposer, 0)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = bone::close) { singletons.lambda5(this, currentComposer, 0) }
            Button(onClick = bone::save) { singletons.lambda6(this, currentComposer, 0) }
        }
    }
}
