/*
 * Five stateless Compose dialog bodies share one layout: a Surface with 28dp rounded corners, a
 * centered column holding an icon, a title and a description, then a row of two text buttons
 * aligned to the right. The two notification dialogs only forward their taps to lambdas supplied
 * by the caller. The camera, gallery and contact dialogs send the cancel tap to the caller's
 * lambda. Their settings tap instead goes to IPermissionDialogController.openSettings, using the
 * Context of the current composition. None of the functions keep any state, so showing or removing
 * a dialog is entirely up to the code that composes it.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Asks for notification access. The red "don't allow" text calls onDismiss and the blue "allow"
 * text calls onSubmit. Its spacer heights (26, 19, 16 and 38 dp) are the same as in the other four
 * dialogs, so the layout only stays uniform if a spacing change is made in all five.
 */
@Composable
fun NotificationPermissionDialog(
  modifier: Modifier,
  onDismiss: () -> Unit,
  onSubmit: () -> Unit
) {
  // The caller's modifier is applied only to the Surface, so the dialog's width, outer padding and
  // placement all come from the caller. The 28dp shape also clips the content.
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(28.dp)
  ) {
    // The padding is only horizontal and bottom, with no top padding. The gap above the icon comes
    // from the 26dp spacer instead.
    Column(
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(bottom = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(26.dp))
      Image(
        painter = painterResource(id = R.drawable.ic_notification_dialog),
        contentDescription = ""
      )
      Spacer(Modifier.height(19.dp))
      // Only this title uses MiraiTypography.headlineSmall. The other four titles set 24sp and
      // W400 directly, so a change to the typography affects this dialog alone.
      Text(
        text = stringResource(id = R.string.cmn_notifsacspopup_title),
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = MiraiTypography.headlineSmall
      )
      Spacer(Modifier.height(16.dp))
      // This text has no textAlign, so lines wrap start-aligned inside a box that the column
      // centers. Only the title is explicitly centered.
      Text(
        text = stringResource(id = R.string.cmn_notifsacspopup_descr),
        color = Color.Black,
        style = MiraiTypography.bodyMedium
      )
      Spacer(Modifier.height(38.dp))
      // Arrangement.End pushes both buttons to the right edge. The negative button is declared
      // first, so it sits to the left of the positive one.
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
      ) {
        // The padding comes before noRippleClickable in the modifier chain, so the click area
        // covers only the text itself and not the 12dp by 10dp padding around it.
        Text(
          text = stringResource(id = R.string.cmn_dontallow_txt),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(onDismiss),
          color = appRed,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
        // The gap between the two button labels is 12 + 8 + 12 = 32dp: each button's horizontal
        // padding plus this spacer.
        Spacer(Modifier.width(8.dp))
        Text(
          text = stringResource(id = R.string.cmn_allow_txt),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(onSubmit),
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
      }
    }
  }
}

/**
 * Has the same layout as the permission dialog, but both buttons are blue. Unlike the camera,
 * gallery and contact variants it takes no controller, so whatever the settings button does comes
 * entirely from positiveAction.
 */
@Composable
fun NotificationSettingsDialog(
  modifier: Modifier,
  negativeAction: () -> Unit,
  positiveAction: () -> Unit
) {
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(28.dp)
  ) {
    Column(
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(bottom = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(26.dp))
      Image(
        painter = painterResource(id = R.drawable.ic_notification_dialog),
        contentDescription = ""
      )
      Spacer(Modifier.height(19.dp))
      // The title is styled inline at 24sp and W400 rather than through MiraiTypography, so it
      // matches the three settings dialogs below.
      Text(
        text = stringResource(id = R.string.cmn_notifsacspopup_cfa),
        color = Color.Black,
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center
      )
      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(id = R.string.cmn_notifsacspopup_cta),
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
      )
      Spacer(Modifier.height(38.dp))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          text = stringResource(id = R.string.cmn_cncl_btn),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(negativeAction),
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
        Spacer(Modifier.width(8.dp))
        // The settings label reuses the camera popup's string resource. Changing that one string
        // renames this button in all four settings dialogs.
        Text(
          text = stringResource(id = R.string.cmn_cameraacspopup_settings_btn),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(positiveAction),
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
      }
    }
  }
}

/**
 * Camera variant. Cancel calls negativeAction, while the settings text calls
 * controller.openSettings with the current Context and does not touch negativeAction.
 */
@Composable
fun CameraSettingsDialog(
  modifier: Modifier,
  controller: IPermissionDialogController,
  negativeAction: () -> Unit,
) {
  // LocalContext.current can only be read during composition, not inside a click lambda. It is
  // therefore read here, and the click lambda below captures the value.
  val context = LocalContext.current
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(28.dp)
  ) {
    Column(
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(bottom = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(26.dp))
      Image(
        painter = painterResource(id = R.drawable.ic_camera_permission_dialog),
        contentDescription = ""
      )
      Spacer(Modifier.height(19.dp))
      Text(
        text = stringResource(R.string.camera_permission_settings_dialog_title),
        color = Color.Black,
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center
      )
      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(id = R.string.camera_permission_settings_dialog_desc),
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
      )
      Spacer(Modifier.height(38.dp))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          text = stringResource(id = R.string.cancelString),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(negativeAction),
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
        Spacer(Modifier.width(8.dp))
        // The tap only calls openSettings. Nothing in this function hides the dialog afterward, so
        // whether it stays on screen when the user comes back depends on the caller's state.
        Text(
          text = stringResource(id = R.string.cmn_cameraacspopup_settings_btn),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable { controller.openSettings(context) },
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
      }
    }
  }
}

/**
 * Identical to CameraSettingsDialog except for the icon and the title and description strings. The
 * buttons behave the same way: cancel goes to negativeAction and settings goes to the controller.
 */
@Composable
fun GallerySettingsDialog(
  modifier: Modifier,
  controller: IPermissionDialogController,
  negativeAction: () -> Unit
) {
  // The Context is captured during composition for the same reason as in the camera dialog.
  val context = LocalContext.current
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(28.dp)
  ) {
    Column(
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(bottom = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(26.dp))
      Image(
        painter = painterResource(id = R.drawable.ic_gallery_permission_dialog),
        contentDescription = ""
      )
      Spacer(Modifier.height(19.dp))
      Text(
        text = stringResource(R.string.gallery_permission_settings_dialog_title),
        color = Color.Black,
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center
      )
      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(id = R.string.gallery_permission_settings_dialog_desc),
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
      )
      Spacer(Modifier.height(38.dp))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          text = stringResource(id = R.string.cancelString),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(negativeAction),
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
        Spacer(Modifier.width(8.dp))
        // As in the camera dialog, this tap calls only controller.openSettings. Dismissal is left
        // to the caller.
        Text(
          text = stringResource(id = R.string.cmn_cameraacspopup_settings_btn),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable { controller.openSettings(context) },
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
      }
    }
  }
}

/**
 * Contacts variant. The icon is ic_contacts and the texts come from the allowcontspopup strings.
 * Apart from that, the layout and the routing of both buttons match the camera and gallery
 * dialogs.
 */
@Composable
fun ContactSettingsDialog(
  modifier: Modifier,
  controller: IPermissionDialogController,
  negativeAction: () -> Unit,
) {
  // The Context is captured during composition so that the settings click below can pass it to the
  // controller.
  val context = LocalContext.current
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(28.dp)
  ) {
    Column(
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(bottom = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(26.dp))
      Image(
        painter = painterResource(id = R.drawable.ic_contacts),
        contentDescription = ""
      )
      Spacer(Modifier.height(19.dp))
      Text(
        text = stringResource(id = R.string.cmn_allowcontspopup_cfa),
        color = Color.Black,
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center
      )
      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(id = R.string.cmn_allowcontspopup_descr),
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
      )
      Spacer(Modifier.height(38.dp))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
      ) {
        // Cancel uses the shared cancelString, like the camera and gallery dialogs.
        // NotificationSettingsDialog uses cmn_cncl_btn for the same button.
        Text(
          text = stringResource(id = R.string.cancelString),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(negativeAction),
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
        Spacer(Modifier.width(8.dp))
        // This button calls only controller.openSettings(context) and never negativeAction. Any
        // closing of the dialog after the tap has to come from the caller.
        Text(
          text = stringResource(id = R.string.cmn_cameraacspopup_settings_btn),
          modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable { controller.openSettings(context) },
          color = appBlueColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.W500
        )
      }
    }
  }
}
