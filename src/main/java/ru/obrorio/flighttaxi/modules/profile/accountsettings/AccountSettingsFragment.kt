/*
 * Renders the account settings screen in Jetpack Compose and hosts it in a fragment whose bone
 * supplies the profile data and receives the screen's clicks. AccountSettingsFragment builds a
 * ComposeView that calls AccountSettingsScreen. That screen collects the bone's profile flow and
 * passes the latest Profile to AccountSettingScreenContent, which draws the avatar, the name and
 * email rows (through AccountMenuItem), and the exit and delete actions. Clicks are forwarded to
 * bone methods, and the name and email rows send an analytics event first. The delete confirmation
 * dialog is composed only while the bone's confirmationDialogVisibilityState reads true, and its
 * callbacks also go back to the bone.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import java.util.Locale
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiButton
import ru.obrorio.flighttaxi.core.composeviews.MiraiButtonStyle
import ru.obrorio.flighttaxi.core.composeviews.MiraiToolbar
import ru.obrorio.flighttaxi.core.composeviews.ProfileNetworkImage
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountMenuItemType.EmailMenuItem
import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountMenuItemType.NameMenuItem
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountEmailClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountNameClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.filterLight
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textDimLight

/**
 * Stacks the toolbar and the content in a ConstraintLayout, with the content's top linked to the
 * toolbar's bottom. The content therefore starts below the 64 dp bar, which itself sits under the
 * status bar padding.
 */
@Composable
fun AccountSettingsScreen(modifier: Modifier, bone: AccountSettingsBone) {
    // Starting from bone.profile gives the first frame a Profile before the flow emits. Each later
    // emission recomposes the content with the new value.
    val profileFlow = bone.profileFlow.collectAsState(initial = bone.profile)
    ConstraintLayout(modifier.background(backgroundPrimary)) {
        val (toobar, content) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(64.dp)
                .constrainAs(toobar) {
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.Center
        ) {
            MiraiToolbar(
                Modifier.fillMaxWidth(),
                stringResource(R.string.acctsettscr_tiltle),
                onBack = {
                    bone.onBackClick()
                }
            )
        }
        AccountSettingScreenContent(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    top.linkTo(toobar.bottom)
                },
            profile = profileFlow.value,
            bone = bone
        )

        // The dialog stays on screen only as long as this flag reads true. Its dismiss, cancel and
        // delete callbacks are bone method references, so the dialog closes only when the bone
        // turns the flag off.
        if (bone.confirmationDialogVisibilityState) {
            bone.sendDeleteAccountDialogPresentEvent()
            DeleteAccountConfirmationDialog(
                modifier = Modifier.width(270.dp),
                onDismiss = bone::onDismissDeleteAccount,
                onCancel = bone::onCancelDeleteAccount,
                onDelete = bone::onDeleteAccount
            )
        }
    }
}

/**
 * Draws a single column padded 16 dp on each side: the avatar, a white card with the account data
 * rows, and a card with the exit and delete actions.
 */
@Composable
fun AccountSettingScreenContent(modifier: Modifier, profile: Profile, bone: AccountSettingsBone) {
    Column(modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(16.dp))
        // With a photo URL, the avatar is an 80 dp circle with a filterLight tint and a centred
        // camera icon on top. Without one, the empty-avatar image is shown instead. Both branches
        // call bone.onPhotoClick.
        profile.photo?.let { photo ->
            Box(
                modifier = Modifier
                    .noRippleClickable {
                        bone.onPhotoClick()
                    }
                    .align(Alignment.CenterHorizontally)
            ) {
                // The URL's "{index}" placeholder is replaced with a size before loading; for
                // example, ".../{index}/a.jpg" becomes ".../270x270/a.jpg".
                ProfileNetworkImage(
                    url = photo.replace("{index}", "270x270"),
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(80.dp),
                    imageLoader = bone.imageLoaderProvider.imageLoader
                )
                // Dimming overlay under the camera icon
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(80.dp)
                        .background(filterLight)
                )
                Image(
                    painterResource(id = R.drawable.ic_camera_white),
                    contentDescription = null,
                    modifier = Modifier.align(
                        Alignment.Center
                    )
                )
            }
        } ?: Image(
            painterResource(id = R.drawable.ic_avatar_empty),
            contentDescription = "",
            modifier = Modifier
                .clip(CircleShape)
                .noRippleClickable { bone.onPhotoClick() }
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(36.dp))
        // Locale.ROOT makes the uppercasing independent of the device locale's casing rules, such
        // as the dotted and dotless i in Turkish.
        Text(
            text = stringResource(R.string.cmn_acctdata_txt).uppercase(Locale.ROOT),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The card has padding on its start, top and end only. The space below the last row comes
        // from that row's fixed 38 dp height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(start = 14.dp, top = 14.dp, end = 14.dp)
        ) {
            // takeIf turns an empty first name into null before it reaches NameMenuItem, so an
            // empty string is treated like a missing one. The analytics event is sent before
            // editAccountName is called.
            AccountMenuItem(
                Modifier.fillMaxWidth(),
                type = NameMenuItem(profile.name?.firstName?.takeIf { it.isNotEmpty() }),
                onClick = {
                    bone.sendAnalyticEvent(ProfileAccountNameClickEvent)
                    bone.editAccountName(profile)
                }
            )
            HorizontalDivider()
            Spacer(modifier = Modifier.height(14.dp))
            // Passes both the unconfirmed and the confirmed address. AccountMenuItem uses them to
            // decide whether a status tag is drawn and which one.
            AccountMenuItem(
                Modifier.fillMaxWidth(),
                type = EmailMenuItem(profile.emailUnconfirmed, profile.email),
                onClick = {
                    bone.sendAnalyticEvent(ProfileAccountEmailClickEvent)
                    bone.editAccountEmail(profile)
                }
            )
        }
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.acctsettscr_acct_sectiontitle).uppercase(Locale.ROOT),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The exit row calls onExitAccount directly. The delete row only reports the click: the
        // actual deletion is reached through the dialog, whose onDelete is bound to
        // bone.onDeleteAccount.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundCard, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp)
        ) {
            Box(
                modifier = Modifier
                    .noRippleClickable { bone.onExitAccount() }
                    .fillMaxWidth()
                    .padding(14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.acctsettscr_exitacct_btn),
                    color = Color(0xFFEE7069),
                    style = MiraiTypography.button3
                )
            }
            HorizontalDivider(color = textDimLight)
            Box(
                modifier = Modifier
                    .noRippleClickable { bone.onDeleteAccountClick() }
                    .fillMaxWidth()
                    .padding(14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.acctsettscr_dltacct_btn),
                    color = textDim,
                    style = MiraiTypography.button3
                )
            }
        }
    }
}

/**
 * Lays out a 38 dp clickable row with the title on the left, an arrow on the right and, for email
 * rows, a status tag just before the arrow. A null title falls back to the label for the item's
 * kind.
 */
@Composable
fun AccountMenuItem(
    modifier: Modifier,
    type: AccountMenuItemType,
    titleStyle: TextStyle = MiraiTypography.button3,
    onClick: () -> Unit
) {
    val baseTitleString = when (type) {
        is NameMenuItem -> stringResource(R.string.cmn_urname_txt)
        is EmailMenuItem -> stringResource(R.string.cmn_email_txt)
    }
    ConstraintLayout(
        modifier = modifier
            .height(38.dp)
            .noRippleClickable(onClick)
    ) {
        val (title, arrow, tag) = createRefs()
        // The tag appears only for email rows that have at least one address, and a verified
        // address takes precedence. With verifiedEmail set, the tag reads verified on blue even if
        // an unverified address also exists. With verifiedEmail null and unverifiedEmail set, it
        // reads unverified on red.
        if ((type is EmailMenuItem) && (type.verifiedEmail != null || type.unverifiedEmail != null)) {
            val (tagText, tagBackgroundColor) = if (type.verifiedEmail != null) {
                stringResource(R.string.verified_string) to Color(0xFF6678F7)
            } else stringResource(R.string.acctsettscr_unverif_tag) to Color(0xFFEE7069)
            Text(
                text = tagText,
                modifier = Modifier
                    .background(tagBackgroundColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp)
                    .constrainAs(tag) {
                        centerVerticallyTo(parent)
                        // The tag's end is linked to the arrow's start, so the order from right to
                        // left is arrow, tag, title.
                        end.linkTo(arrow.start)
                    },
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.W600,
                fontFamily = montserratFamily
            )
        }
        // fillToConstraints makes the title take exactly the space between the parent's start and
        // the tag or arrow. Together with maxLines 1 and ellipsis, a long name or email is cut off
        // instead of overlapping them.
        Text(
            text = type.title ?: baseTitleString,
            modifier = Modifier.constrainAs(title) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start)
                // The title links to tag.start only when the tag is drawn; otherwise it links to
                // the arrow.
                end.linkTo(
                    if (type is EmailMenuItem && (type.verifiedEmail != null || type.unverifiedEmail != null)) {
                        // This condition must stay identical to the one that draws the tag, so the
                        // title is never linked to a tag that was not composed.
                        tag.start
                    } else arrow.start
                )
                width = Dimension.fillToConstraints
            },
            style = titleStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Image(
            painter = painterResource(R.drawable.ic_corner_blue),
            contentDescription = "",
            modifier = Modifier.constrainAs(arrow) {
                // The arrow is centred vertically on the title rather than on the parent.
                centerVerticallyTo(title)
                end.linkTo(parent.end)
            })
    }
}

/**
 * The caller supplies the width (270 dp on this screen). Pressing back or tapping outside the
 * dialog calls onDismiss, which is separate from the Cancel button's onCancel.
 */
@Composable
fun DeleteAccountConfirmationDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(28.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 8.dp),
            ) {
                Text(
                    text = stringResource(R.string.acct_deletion_dialog_title),
                    style = MiraiTypography.header5.copy(textAlign = TextAlign.Center),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = stringResource(R.string.acct_deletion_dialog_txt),
                    style = MiraiTypography.body2,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Both buttons use the FILLED50 style and differ only in text colour. Cancel is
                // pinned to the start edge and delete to the end edge, so any free space stays
                // between them.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    val (cancelBtnRef, deleteBtnRef) = createRefs()
                    MiraiButton(
                        text = stringResource(R.string.cancellabel),
                        style = MiraiButtonStyle.FILLED50,
                        textStyle = MiraiTypography.button3.copy(color = Color(0xFF3E5EB6)),
                        onClick = onCancel,
                        modifier = Modifier
                            .constrainAs(cancelBtnRef) {
                                start.linkTo(parent.start)
                            }
                    )
                    MiraiButton(
                        text = stringResource(R.string.accesstabledeleteheader),
                        onClick = onDelete,
                        style = MiraiButtonStyle.FILLED50,
                        textStyle = MiraiTypography.button3.copy(color = Color.Red),
                        modifier = Modifier
                            .constrainAs(deleteBtnRef) {
                                end.linkTo(parent.end)
                            }
                    )
                }
            }
        }
    }
}

/**
 * Exposes the Compose screen through the BaseFragment that supplies the bone.
 */
class AccountSettingsFragment : BaseFragment<AccountSettingsBone>() {

    /**
     * Returns a ComposeView whose content is set once when the view is created. Profile updates
     * after that arrive through the bone's flow, not through new views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AccountSettingsScreen(Modifier.fillMaxSize(), bone) }
        }
}
