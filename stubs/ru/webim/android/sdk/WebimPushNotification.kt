// Stand-in for the Webim chat service SDK (the outside support-chat service): a chat push, with
// its "loc-args" as params; see Webim.parseFcmPushNotification.
package ru.webim.android.sdk

class WebimPushNotification internal constructor(val params: List<String>)
