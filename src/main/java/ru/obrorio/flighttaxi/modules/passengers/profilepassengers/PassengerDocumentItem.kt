/*
 * Renders a passenger's passports as selectable cards inside a radio group.
 * PassengerDocumentRadioGroup hands each Passport to PassengerDocumentItem. That item formats the
 * dates, looks up the issuing country's name in CountryStorage and lays out four labelled fields.
 * Each field passes down PassengerDocumentField, InformationField and BaseInformationField. Along
 * the way an error flag becomes a text colour, and the colour becomes styled name and value slots.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.github.torrerix.kodatimes.toDateTime

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.modules.profile.devmenu.RadioGroup
import ru.obrorio.flighttaxi.modules.profile.devmenu.RadioGroupState
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.storages.CountryStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The select handler is remembered with onSelect as its key, so it is rebuilt only when that
 * callback changes. A null value given to it is dropped, so onSelect only ever receives a
 * Passport.
 */
@Composable
fun PassengerDocumentRadioGroup(
    modifier: Modifier,
    state: RadioGroupState<Passport>,
    onSelect: (Passport) -> Unit,
) =
    RadioGroup(
        modifier = modifier,
        state = state,
        verticalAlignment = Alignment.Top,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        colors = RadioButtonDefaults.colors(
            selectedColor = appBlueColor,
            unselectedColor = Color(0xFFD2D5DB)
        ),
        onItemSelect = remember(onSelect) { { passport -> passport?.let(onSelect) } }
    ) {
        PassengerDocumentItem(
            modifier = Modifier.fillMaxWidth(),
            passport = it
        )
    }

@Composable
fun PassengerDocumentItem(
    modifier: Modifier,
    passport: Passport
) {
    // The country list is read on each composition and is only used for the issuing-country lookup
    // below.
    val countries = CountryStorage.data
    // Both dates use the same pattern and are uppercased later, so a month abbreviation such as
    // Mar is shown as MAR. A missing expiry date becomes an empty string instead of failing.
    val issuedDate = passport.issuedDate.toDateTime().toString("dd MMM YYYY")
    val expireDate = passport.expireDate?.toDateTime()?.toString("dd MMM YYYY").orEmpty()

    val serNumText = stringResource(id = R.string.cmn_sernum_txt)
    val issuingCtryText = stringResource(id = R.string.cmn_issuingctry_txt)
    val issueDateText = stringResource(id = R.string.cmn_dateissue_txt)
    val expiryDateText = stringResource(id = R.string.cmn_expirydate_txt)

    Column(
        modifier = modifier
            .background(Color(0xFFF7F7FC), RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PassengerDocumentField(
            modifier = Modifier.fillMaxWidth(),
            name = serNumText,
            value = passport.number
        )
        // The first country whose iso3 equals passport.countryIso supplies the name. If no country
        // matches, or the matched name is null, the field shows an empty string.
        PassengerDocumentField(
            modifier = Modifier.fillMaxWidth(),
            name = issuingCtryText,
            value = countries.firstOrNull { country -> country.iso3 == passport.countryIso }?.name?.uppercase().orEmpty()
        )
        PassengerDocumentField(
            modifier = Modifier.fillMaxWidth(),
            name = issueDateText,
            value = issuedDate.uppercase()
        )
        // This is the last field, so its divider is turned off and the card ends without a
        // trailing line. Its name and value both turn red when passport.isExpire() returns true.
        PassengerDocumentField(
            modifier = Modifier.fillMaxWidth(),
            name = expiryDateText,
            value = expireDate.uppercase(),
            withDivider = false,
            withError = passport.isExpire()
        )
    }
}

/**
 * The error flag only picks the colour: appRed when set, black otherwise. The same colour is
 * applied to both the label and the value.
 */
@Composable
fun PassengerDocumentField(
    modifier: Modifier,
    name: String,
    value: String,
    withDivider: Boolean = true,
    withError: Boolean = false
) = InformationField(
    modifier = modifier,
    fieldName = name,
    fieldValue = value,
    textColor = if (withError) appRed else Color.Black,
    withDivider = withDivider
)

/**
 * Both Text slots share textColor and take whatever style BaseInformationField passes in.
 */
@Composable
fun InformationField(
    modifier: Modifier,
    fieldName: String,
    fieldValue: String,
    textColor: Color = Color.Black,
    withDivider: Boolean = true
) =
    BaseInformationField(
        modifier = modifier,
        fieldNameContent = { txtStyle ->
            Text(
                text = fieldName,
                color = textColor,
                style = txtStyle
            )
        },
        fieldValueContent = { txtStyle ->
            Text(
                text = fieldValue,
                color = textColor,
                style = txtStyle
            )
        },
        withDivider = withDivider
    )

/**
 * The caller builds the content, but the styles are fixed here: the name slot always receives
 * body3 and the value slot always receives accent1.
 */
@Composable
fun BaseInformationField(
    modifier: Modifier,
    fieldNameContent: @Composable (TextStyle) -> Unit,
    fieldValueContent: @Composable (TextStyle) -> Unit,
    withDivider: Boolean = true
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    fieldNameContent(MiraiTypography.body3)
    fieldValueContent(MiraiTypography.accent1)

    // The divider is placed 16dp below the value, which matches the 16dp spacing between fields in
    // PassengerDocumentItem.
    if (withDivider) {
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider()
    }
}
