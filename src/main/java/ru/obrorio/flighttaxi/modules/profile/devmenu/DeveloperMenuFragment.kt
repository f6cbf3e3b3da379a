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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

private val optionLabel: @Composable (String) -> Unit = { Text(it, style = MiraiTypography.body1) }
private val menuTitle: @Composable RowScope.() -> Unit = { Text("Dev menu", style = MiraiTypography.header3) }
private val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
private val saveLabel: @Composable RowScope.() -> Unit = { Text("Save") }

// The blocks the singletons wrap: plain three-argument functions that run the composable lambdas.
internal val ComposableSingletonsDeveloperMenuFragment1 = { url: String, composer: Composer, changed: Int -> (optionLabel as ComposableLambda)(url, composer, changed) }
internal val ComposableSingletonsDeveloperMenuFragment2 = { version: String, composer: Composer, changed: Int -> (optionLabel as ComposableLambda)(version, composer, changed) }
internal val ComposableSingletonsDeveloperMenuFragment3 = { appId: String, composer: Composer, changed: Int -> (optionLabel as ComposableLambda)(appId, composer, changed) }
internal val ComposableSingletonsDeveloperMenuFragment4 = { row: RowScope, composer: Composer, changed: Int -> (menuTitle as ComposableLambda)(row, composer, changed) }
internal val ComposableSingletonsDeveloperMenuFragment5 = { row: RowScope, composer: Composer, changed: Int -> (cancelLabel as ComposableLambda)(row, composer, changed) }
internal val ComposableSingletonsDeveloperMenuFragment6 = { row: RowScope, composer: Composer, changed: Int -> (saveLabel as ComposableLambda)(row, composer, changed) }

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
