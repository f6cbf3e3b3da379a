package ru.obrorio.flighttaxi

import android.os.Looper
import android.provider.Settings
import android.view.View
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import stubs.backend.BackendStub

/**
 * What the start-up tests share: one backend stand-in per sandbox, the app's preferences written
 * before the (lazily created) application starts, and waiting for the main looper and the app's
 * background work.
 *
 * Every test class runs in its own Robolectric sandbox (a distinct instrumentedPackages value),
 * because the app keeps process-wide state in objects (the Kodein container, the API resources
 * and the storages), as a real process does.
 */
object AppStartSupport {

    val backend: BackendStub by lazy { BackendStub.start() }

    /**
     * Writes the app's default preferences file before the application exists: the backend
     * address (apiBaseUrl), the settings server's (settingsUrl), and any other values given; then
     * starts the application. Needs @LazyApplication(LazyLoad.ON).
     */
    fun writePreferences(vararg values: Pair<String, Any>) {
        AndroidKeyStoreStandIn.install()
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("ru.obrorio.flighttaxi-dataDir").toFile()
        val prefsDir = File(dataDir, "shared_prefs").apply { mkdirs() }
        val entries = (listOf("apiBaseUrl" to backend.baseUrl, "settingsUrl" to backend.settingsUrl) + values).joinToString("\n") { (key, value) ->
            when (value) {
                is Boolean -> "    <boolean name=\"$key\" value=\"$value\" />"
                is Int -> "    <int name=\"$key\" value=\"$value\" />"
                else -> "    <string name=\"$key\">$value</string>"
            }
        }
        File(prefsDir, "ru.obrorio.flighttaxi_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n$entries\n</map>\n"
        )
        // A device has an ANDROID_ID (the app's device id); Robolectric's has none until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
    }

    /**
     * Signs a phone number in at the backend directly, as another device of the user would:
     * access and refresh token.
     */
    fun signInAtBackend(phone: String): Pair<String, String> {
        val code = post("auth/send-phone-code", JSONObject().put("phone_number", phone))
        val tokens = post(
            "auth/sign-in",
            JSONObject().put("phone_number", phone).put("code_hash", code.getString("code_hash")).put("code", "1234")
        )
        return tokens.getString("access_token") to tokens.getString("refresh_token")
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("content-type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /**
     * Runs the main looper, with pauses for the app's background work, until [condition] holds.
     */
    fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMillis ms")
            passTime(50)
        }
    }

    /**
     * Lets [millis] pass both for the main looper's delayed work and, in real time, for the
     * background threads.
     */
    fun passTime(millis: Long) {
        var left = millis
        while (left > 0) {
            val step = minOf(left, 50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(step)
            left -= step
        }
    }

    /**
     * The screen on top of the spine's base finger (splash, onboarding, PIN code or the tabs).
     */
    val RootActivity.baseScreen: Bone?
        get() = (bone.vertebrae.first() as? Finger)?.fingertip

    /** Types [pin] on the PIN code screen's number pad. */
    fun enterPin(activity: RootActivity, pin: String) {
        val screen = ((activity.baseScreen as PinCodeBone).sibling as PinCodeFragment).requireView()
        pin.forEach { digit ->
            val id = activity.resources.getIdentifier("numPadBtn$digit", "id", activity.packageName)
            screen.findViewById<View>(id).performClick()
            waitUntil { true }
        }
    }
}

/**
 * An empty "AndroidKeyStore" KeyStore for the JVM, which has none. With it, Tink (the PIN code
 * store) finds the keystore but can't make keys in it, and takes its own fallback: the PIN
 * keyset is kept without a keystore master key.
 */
object AndroidKeyStoreStandIn {
    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Empty AndroidKeyStore for tests") {
        init {
            put("KeyStore.AndroidKeyStore", EmptyKeyStore::class.java.name)
        }
    }

    class EmptyKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String?, password: CharArray?): Key? = null
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String?) {}
        override fun engineAliases(): Enumeration<String> = Collections.emptyEnumeration()
        override fun engineContainsAlias(alias: String?): Boolean = false
        override fun engineSize(): Int = 0
        override fun engineIsKeyEntry(alias: String?): Boolean = false
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }
}
