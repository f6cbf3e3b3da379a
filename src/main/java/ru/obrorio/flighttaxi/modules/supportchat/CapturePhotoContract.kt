/*
 * Launches the camera to take one photo into a new empty file under the app's external Pictures
 * folder. It returns that file when the camera reports success, or null otherwise. createIntent
 * must run first on the same instance, because it stores the file that parseResult hands back.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import org.joda.time.DateTime

class CapturePhotoContract : ActivityResultContract<Unit, File?>() {

    private var finalFile: File? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        val file = createPhotoFile(context)
        finalFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The authority must match a FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        val path = FileProvider.getUriForFile(
            context,
            "flights.mirai.FlightTaxi.provider",
            file
        )
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): File? =
        if (resultCode == Activity.RESULT_OK) finalFile else null

    private fun createPhotoFile(context: Context): File {
        // The name becomes IMG_yyyyMMdd_HHmmss_ plus a random suffix from createTempFile, so two
        // shots taken in the same second still get different files.
        val timeStamp = DateTime.now().toString("yyyyMMdd_HHmmss")
        val imageFileName = "IMG_${timeStamp}_"
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,
            ".${MimeTypeMap.getSingleton().getExtensionFromMimeType("image/jpeg")}",
            storageDir
        )
    }
}
