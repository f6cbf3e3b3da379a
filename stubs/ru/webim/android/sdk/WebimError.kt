// Stand-in for the Webim chat service SDK (the outside support-chat service): an error reported by
// the chat.
package ru.webim.android.sdk

class WebimError<T> internal constructor(val errorType: T, val errorString: String) {
    override fun toString(): String = "$errorType: $errorString"
}
