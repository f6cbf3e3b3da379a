/*
 * Kodein binding factory that returns the PackageInfo of the running app, read through the Context
 * bound under the App.Companion tag.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context
import android.content.pm.PackageInfo
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App

internal object PackageInfoBinding : (NoArgSimpleBindingKodein<*>) -> PackageInfo {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): PackageInfo {
        // Context bound under the App.Companion tag
        val context: Context = kodein.instance<Context>(App.Companion)
        // Flags of 0 request no extra sections; getPackageInfo throws NameNotFoundException if the
        // package name is not found.
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }
}
