// Stand-in for the Webim chat service SDK (the outside support-chat service): a file the visitor
// sent to the chat.
package ru.webim.android.sdk

class UploadedFile internal constructor(val fileName: String, val contentType: String, val size: Long)
