// Stand-in for the Webim chat service SDK (the outside support-chat service): which log lines a
// session writes.
package ru.webim.android.sdk

enum class WebimLogEntity { SERVER }
