// Stand-in for the Webim chat service SDK (the outside support-chat service): one chat message.
package ru.webim.android.sdk

class Message(
    val clientSideId: Id,
    val type: Type,
    val text: String,
    val time: Long,
    val senderName: String,
    val senderAvatarUrl: String?,
    val attachment: Attachment?,
) {
    enum class Type { OPERATOR, VISITOR, FILE_FROM_OPERATOR, FILE_FROM_VISITOR }

    class Id(private val value: String) {
        override fun equals(other: Any?): Boolean = other is Id && other.value == value
        override fun hashCode(): Int = value.hashCode()
        override fun toString(): String = value
    }

    class Attachment(val fileInfo: FileInfo)

    class FileInfo(val url: String?, val fileName: String)
}
