package ru.obrorio.flighttaxi.modules.supportchat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.supportchat.ContactsMethod
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

@Composable
fun ContactsScreen(modifier: Modifier, onClick: (ContactsMethod) -> Unit) {
    Column(modifier = modifier.background(backgroundPrimary).padding(16.dp)) {
        Text(text = stringResource(R.string.tab_contacts), style = MiraiTypography.header2)
        Spacer(modifier = Modifier.height(16.dp))
        ContactsMethods(Modifier.fillMaxWidth(), ContactsMethod.allContacts, onClick)
        Spacer(modifier = Modifier.height(16.dp))
        ContactsMethods(Modifier.fillMaxWidth(), listOf(ContactsMethod.Chat), onClick)
    }
}
