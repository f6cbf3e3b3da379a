package ru.obrorio.flighttaxi.core.activitycontracts

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Requests one permission, like RequestPermission, and answers with its name and whether it was
 * granted; null when the request was cancelled.
 */
class NamedRequestPermissionContract : ActivityResultContract<String, Pair<String, Boolean>?>() {

    private var permission: String? = null

    override fun createIntent(context: Context, input: String): Intent {
        permission = input
        return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Boolean>? {
        val results = intent?.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
        val names = intent?.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS)
        val name = names?.firstOrNull() ?: permission ?: return null
        if (results == null || results.isEmpty()) return null
        return name to (results[0] == PackageManager.PERMISSION_GRANTED)
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Pair<String, Boolean>?>? {
        permission = input
        val granted = context.checkSelfPermission(input) == PackageManager.PERMISSION_GRANTED
        return if (granted) SynchronousResult(input to true) else null
    }
}
