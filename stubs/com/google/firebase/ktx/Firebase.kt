// Stand-in for Firebase (com.google.firebase.ktx.Firebase, the outside Google service): the entry
// object that the stand-ins' extensions hang on (remoteConfig, dynamicLinks, crashlytics).
package com.google.firebase.ktx

object Firebase
