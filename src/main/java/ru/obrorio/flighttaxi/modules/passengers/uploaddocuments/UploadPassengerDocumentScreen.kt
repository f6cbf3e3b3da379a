/*
 * Renders a screen for uploading passenger documents: a toolbar with back and delete actions, a
 * three-column grid of document tiles, and a send button pinned at the bottom. The document list
 * comes from a flow on the bone's repository and is collected as Compose state, so each emission
 * recomposes the grid and re-evaluates whether sending is allowed. Each tile picks a preview by
 * file kind and upload status, then draws a dimming overlay with a spinner, error text or mimetype
 * badge. Taps, long presses, back, delete and submit are all forwarded to the bone or to
 * callbacks; no code here changes the list itself.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.ProfileNetworkImage
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.providers.ImageLoaderProvider
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadErrorType
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun UploadPassengerDocumentScreen(
    modifier: Modifier,
    bone: UploadPassengerDocumentBone
) {
    // The empty initial list means the first frame shows an empty grid and a disabled button until
    // the repository flow emits.
    val passengerDocuments by bone.passengerDocumentRepository.documents
        .collectAsState(initial = listOf())

    Column(
        modifier = modifier
            .background(backgroundPrimary)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar is a Box, not a Row, so the title stays centred on the full width whatever
        // the widths of the back and trash icons.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(vertical = 0.dp, horizontal = 9.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .noRippleClickable(onClick = { bone.onBackClick() })
            )
            Text(
                text = stringResource(id = R.string.cmn_upldingpspts_txt),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                style = MiraiTypography.header5
            )
            Image(
                painter = painterResource(id = R.drawable.ic_trash_2),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noRippleClickable(onClick = { bone.onDeleteClick() }),
                colorFilter = ColorFilter.tint(appRed)
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // weight(1f) gives the grid all the height left between the toolbar and the bottom bar, so
        // the grid scrolls while the send button stays at the bottom.
        DocumentList(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(vertical = 0.dp, horizontal = 16.dp),
            files = passengerDocuments,
            bone = bone
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 0.dp, horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 16.dp)
        ) {
            // Sending needs at least one finished upload and no upload still running; for example
            // [Success, UploadError] enables the button, [Success, Progress] disables it, and an
            // empty list disables it. Success is matched by type because it carries a mimeType,
            // while Progress is compared by equality.
            val isButtonEnabled = passengerDocuments.isNotEmpty()
                    && passengerDocuments.any { it.uploadStatus is UploadDocumentFileStatus.Success }
                    && !passengerDocuments.any { it.uploadStatus == UploadDocumentFileStatus.Progress }
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(id = R.string.cmn_sendmgr_btn),
                isEnabled = isButtonEnabled,
                onClick = {
                    bone.submitTicket()
                }
            )
        }
    }
}


@Composable
fun DocumentList(
    modifier: Modifier,
    files: List<PassengerDocumentFile>,
    bone: UploadPassengerDocumentBone
) {
    // The header takes the first cell with the default span of one, so the files start in the
    // second cell of the first row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        item {
            DocumentListHeader(bone = bone)
        }

        // LazyVerticalGrid throws if two items share a key, and stable keys keep each tile's
        // remembered state with its file when files are removed or reordered.
        items(files, key = { file ->
            // generate unique key for all elements
            documentKey(file)
        }) { file ->
            DocumentListItem(file = file, bone = bone)
        }
    }
}

/**
 * The button has no click parameter, so the caller must supply its size and click handling through
 * the modifier.
 */
@Composable
fun AddMoreOutlinedButton(modifier: Modifier) {
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = appBlueColor,
                shape = RoundedCornerShape(6.dp),
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_blue_plus),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.upldpsptsscr_addmore_btn),
            color = appBlueColor,
            style = MiraiTypography.button2,
        )
    }
}

/**
 * Draws one document tile and reports clicks, plus long clicks with a pixel position in root
 * coordinates just below the tile. The opt-in is needed for combinedClickable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentImage(modifier: Modifier, desc: PassengerDocumentFile, onClick: (file: PassengerDocumentFile) -> Unit, onLongClick: (file: PassengerDocumentFile, offset: IntOffset) -> Unit) {
    // Resolved from the global Kodein container through a property delegate; only the last preview
    // branch uses it.
    val imageLoaderProvider: ImageLoaderProvider by Kodein.global.instance()

    // Remembered state holders: updated on layout, read only when a long click happens
    var itemHeight by remember { mutableStateOf(IntSize.Zero) }
    var itemOffset by remember { mutableStateOf(IntOffset.Zero) }

    val density = LocalDensity.current

    // The bounded ripple stays inside the tile, and the remembered interaction source keeps press
    // state across recompositions.
    val indication = ripple(bounded = true)

    val interactionsSource = remember {
        MutableInteractionSource()
    }

    // This callback runs after each layout pass and stores the tile's size and its top-left corner
    // rounded to whole pixels; only the long-click lambda reads these values.
    BoxWithConstraints(modifier = modifier.onGloballyPositioned { layoutCoordinates ->
        itemHeight = layoutCoordinates.size
        val positionInRoot = layoutCoordinates.positionInRoot()
        // On a long click, the tile height plus 4 px is added to y, so a tile at (40, 300) that is
        // 200 px tall reports (40, 504).
        itemOffset = IntOffset(
            positionInRoot.x.roundToInt(),
            positionInRoot.y.roundToInt()
        )
    }.combinedClickable(
        interactionSource = interactionsSource,
        indication = indication,
        onLongClick = {
            Log.e("OnLongClick", itemOffset.toString())
            onLongClick(desc, itemOffset.copy(y = itemOffset.y + 4 + itemHeight.height))
        },
        onClick = { onClick(desc) },
    )) {
        // The constraints are in dp and are converted to whole pixels, truncated, to fill the
        // "{index}" placeholder in imageUrl; a 110 dp square tile at density 3 yields "330x330".
        val maxWidth = with(density) { maxWidth.toPx().toInt() }
        val maxHeight = with(density) { maxHeight.toPx().toInt() }

        when {
            // The branches are checked in order, so when isFileImage() is true the generic file
            // icon is shown whatever the upload status. In-progress files load through a plain
            // AsyncImage, and every other file goes through ProfileNetworkImage with the shared
            // image loader.
            desc.isFileImage() -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_file),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            desc.isInProgress() -> {
                AsyncImage(
                    model = desc.imageUrl.replace("{index}", "${maxWidth}x${maxHeight}"),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            else -> {
                ProfileNetworkImage(
                    url = desc.imageUrl.replace("{index}", "${maxWidth}x${maxHeight}"),
                    modifier = Modifier.fillMaxSize(),
                    imageLoader = imageLoaderProvider.imageLoader,
                    scaleType = ContentScale.Crop,
                )
            }
        }

        // The overlay is always drawn over the preview; it is a more opaque black while uploading,
        // so the spinner stands out, and a lighter black otherwise.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (desc.uploadStatus == UploadDocumentFileStatus.Progress) {
                        Color(0x99000000)
                    } else {
                        Color(0x40000000)
                    }
                )
        ) {
            // Only Progress, UploadError and Success add content; any other status leaves just the
            // dimming layer.
            when (val status = desc.uploadStatus) {
                UploadDocumentFileStatus.Progress -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                }
                is UploadDocumentFileStatus.UploadError -> {
                    ErrorInformation(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 6.dp, end = 6.dp, bottom = 6.dp)
                            .align(Alignment.BottomStart),
                        status.error
                    )
                }
                is UploadDocumentFileStatus.Success -> {
                    MimetypeBadge(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        type = status.mimeType
                    )
                }
                else -> Unit
            }
        }
    }
}

/**
 * Shows the error's message and an alert icon in one row along the bottom of the tile.
 */
@Composable
fun ErrorInformation(modifier: Modifier, error: UploadErrorType) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the text take all width left after the spacer and icon, so a long
        // message wraps instead of pushing the icon out of the row.
        Text(
            text = stringResource(error.messageResId),
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = MiraiTypography.accent3
        )

        Spacer(Modifier.width(7.dp))

        // Bottom alignment keeps the icon level with the last line of a message that wraps.
        Image(
            painter = painterResource(id = R.drawable.ic_alert_tarnsparent),
            contentDescription = "",
            modifier = Modifier.align(Alignment.Bottom)
        )
    }
}

/**
 * Maps the upload's mimeType to a badge icon drawn in the tile's bottom-end corner.
 */
@Composable
fun MimetypeBadge(modifier: Modifier, type: String) {
    // Only these four exact strings are accepted, with "image/jpg" and "image/jpeg" getting
    // separate icons; any other value, including a different letter case, throws an Exception
    // during composition.
    val imageResId =
        when (type) {
            "image/png" -> R.drawable.ic_png_mimetype
            "image/jpg" -> R.drawable.ic_jpg_mimetype
            "image/jpeg" -> R.drawable.ic_jpeg_mimetype
            "application/pdf" -> R.drawable.ic_pdf_mimetype
            else -> throw Exception("Unsupported mimetype")
        }

    Image(
        painter = painterResource(id = imageResId),
        contentDescription = "",
        modifier = modifier.padding(6.dp),
    )
}
