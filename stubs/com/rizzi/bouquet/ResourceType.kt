// Stand-in for ResourceType of io.github.grizzi91:bouquet, an outside library that the registry
// doesn't serve. Only the two kinds the code uses.
package com.rizzi.bouquet

import android.net.Uri

/** Where a PDF comes from. */
sealed class ResourceType {
    /** A file or content Uri on the device. */
    data class Local(val uri: Uri) : ResourceType()

    /** An http(s) address, downloaded before it is shown. */
    data class Remote(val url: String) : ResourceType()
}
