package ru.obrorio.flighttaxi.modules.information

import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.details.image.ImageViewerBone
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage

/**
 * The aircraft information sheet shows the stand-in's aircraft class, and the photo viewer opens
 * on its photos.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.aircraftinfo"])
class AircraftInformationTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun aircraftInfoShowsTheClassAndThePhotosOpen() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 0)
            AppStartSupport.waitUntil { AircraftClassStorage.aircraftClassList.isNotEmpty() }
            val aircraftClass = AircraftClassStorage.aircraftClassList.first()

            activity.bone.present(AircraftInformationBottomSheetBone(null, aircraftClass))
            AppStartSupport.waitUntil {
                val top = activity.bone.skull
                top is AircraftInformationBottomSheetBone && (top.sibling as? Fragment)?.view != null
            }
            support.waitForText(aircraftClass.name)

            activity.bone.present(ImageViewerBone(aircraftClass.images.orEmpty(), aircraftClass.name))
            AppStartSupport.waitUntil {
                val top = activity.bone.skull
                top is ImageViewerBone && (top.sibling as? Fragment)?.view != null
            }
        }
    }
}
