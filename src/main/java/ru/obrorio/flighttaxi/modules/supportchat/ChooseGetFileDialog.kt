/*
 * Shows a bottom sheet that lets the user pick files from the gallery or take a camera photo, then
 * hands the result to bone.callback as a list of files. Each button first sends an analytics
 * event. It then checks permission through bone, and either requests that permission or launches
 * the matching activity-result contract. Gallery results are copied from their content URIs into
 * temp files, named from the provider's display name and the extension for their MIME type. Both
 * result handlers dismiss the sheet and deliver the files from a coroutine on the main dispatcher.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.choosefiles.ChooseFileScreenCameraClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.choosefiles.ChooseFileScreenGalleryClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.choosefiles.ChooseFileScreenOpenEvent

class ChooseGetFileDialog : BasedBottomSheetDialogFragment<ChooseGetFileBone>(), CoroutineScope by CoroutineScopeDelegate() {
    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    /**
     * An empty list means nothing was picked, so the sheet stays open and no callback fires.
     */
    private val takePhotoFromGalleryContract = registerForActivityResult(CapturePictureContract()) {
        if (it.isEmpty()) return@registerForActivityResult

        val cacheFiles = it.map { uri ->
            val contentResolver = requireContext().contentResolver
            val mime = contentResolver.getType(uri)
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)

            // The fixed prefix keeps the prefix at least three characters long, which
            // createTempFile requires. For example, "scan.pdf" with MIME application/pdf gives a
            // file like Mirai_scan<random>.pdf in the default temp directory.
            val file = File.createTempFile("Mirai_" + getFileName(uri), ".$extension")

            val inputStream = contentResolver.openInputStream(uri) ?: return@registerForActivityResult
            val outputStream = FileOutputStream(file)
            copyStream(inputStream, outputStream)
            outputStream.close()
            inputStream.close()
            file
        }

        launch(Dispatchers.Main) {
            bone.dismiss()
            bone.callback(cacheFiles)
        }
    }

    private val takePhotoFromCameraContract = registerForActivityResult(CapturePhotoContract()) { source ->
        launch(Dispatchers.Main) {
            bone.dismiss()
            // The sheet is dismissed even when the camera returns no photo; only the callback is
            // skipped.
            source ?: return@launch
            bone.callback(listOf(source))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ChooseGetFileDialogContent(
                    modifier = Modifier.fillMaxWidth(),
                    onCameraClick = {
                        bone.sendAnalyticEvent(ChooseFileScreenCameraClickEvent())
                        checkPermissionAndOpenCamera()
                    },
                    onGalleryClick = {
                        bone.sendAnalyticEvent(ChooseFileScreenGalleryClickEvent())
                        checkPermissionAndOpenGallery()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bone.sendAnalyticEvent(ChooseFileScreenOpenEvent())
    }

    private fun checkPermissionAndOpenCamera() {
        // When permission is missing, this method only asks for it and does not open the camera
        // afterwards.
        if (!bone.checkCameraPermission()) bone.requestCameraPermission()
        else openCamera()
    }

    private fun checkPermissionAndOpenGallery() {
        if (!bone.checkGalleryPermission()) bone.requestTGalleryPermission()
        else openGallery()
    }


    fun openGallery() = takePhotoFromGalleryContract.launch("*/*")

    fun openCamera() = takePhotoFromCameraContract.launch(Unit)

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        // The stream is copied in 1 KB chunks until read returns -1 at end of stream. Neither
        // stream is closed here, so the caller must close both.
        val buffer = ByteArray(1024)
        while (true) {
            val length = input.read(buffer)
            if (length == -1) return
            output.write(buffer, 0, length)
        }
    }

    // Display name of the content without any directory part or its extension
    private fun getFileName(uri: Uri): String {
        var result: String? = null
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            cursor.use {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The index is -1 when the column is absent, and moveToFirst is false for an empty
                // cursor; both cases leave result null.
                if (columnIndex >= 0 && it.moveToFirst()) result = it.getString(columnIndex)
            }
            // For example, "a/b/photo.v2.jpg" becomes "photo.v2". A name with no dot is kept
            // whole.
            result = result?.substringAfterLast(File.separatorChar)?.substringBeforeLast(".")
        }

        if (result == null) {
            // Used when the provider gives no display name for the URI.
            result = "myFile"
        }

        // The result cannot be null here because of the fallback above.
        return result!!
    }


}
