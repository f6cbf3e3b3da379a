// Stand-in for the Webim chat service SDK (the outside support-chat service): receives the
// session's log lines.
package ru.webim.android.sdk

interface WebimLog {
    fun log(log: String?)
}
