/*
 * Lists every image in the shared external MediaStore collection as content URIs, newest by date
 * taken first. Each getImages call runs one content resolver query and builds a URI from each
 * row's id.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.gallery

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

class GalleryDataSource(context: Context) {
    val contentResolver: ContentResolver = context.contentResolver

    val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projections: Array<String> = arrayOf(
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media._ID
    )
    val orderBy: String = MediaStore.Images.Media.DATE_TAKEN

    fun getImages(): List<Uri> {
        val imageList = mutableListOf<Uri>()
        // Null selection and arguments mean every row matches, and sorting by DATE_TAKEN DESC puts
        // the most recent image first.
        val cursor = contentResolver.query(uri, projections, null, null, "$orderBy DESC")

        // A null cursor skips the loop, so the result is an empty list.
        while (cursor != null && cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            // Appending the row id to the images collection URI gives that image's own URI; for
            // example, id 42 becomes the collection URI followed by /42.
            val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
            val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
            Log.e("Propvider", contentUri.toString() + " " + mimeType)

            imageList += contentUri
        }
        cursor?.close()

        return imageList
    }
}
