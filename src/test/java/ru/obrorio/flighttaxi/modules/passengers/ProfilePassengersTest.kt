package ru.obrorio.flighttaxi.modules.passengers

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.modules.SearchCountryOfIssueBone
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.ui.customviews.passangers.documents.AddDocumentBone

/**
 * Profile passengers: from the profile, a passenger is added with a foreign passport (document
 * type, country of issue); they are at the stand-in and in the passenger list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.profilepassengers"])
class ProfilePassengersTest {

    private val support = PassengersTestSupport("+447700900301")

    @Before
    fun signedInUser() = support.writePreferences()

    @Test
    fun addingPassengerWithPassportListsThemAndStoresThemAtTheStandIn() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            (activity.baseScreen as BottomNavigationWrist).activeBoneIndex = 4
            AppStartSupport.waitUntil { support.tab(activity, 4).fingertip is ProfileScreenBone }
            val profile = support.tab(activity, 4).fingertip as ProfileScreenBone

            profile.addPassengerScreen()
            val editor = shown<AddAndEditPassengerBone>(activity)
            editor.text(R.id.nameText, "JOHN")
            editor.text(R.id.surnameText, "SMITH")
            editor.text(R.id.birthDateText, "17051980")
            editor.click(R.id.sexField)
            shown<ChoosePassengerSexBone>(activity).click(R.id.male)

            editor.click(R.id.addDocumentBtn)
            shown<ChooseDocumentTypeBone>(activity).click(R.id.foreign)
            val document = shown<AddDocumentBone>(activity)
            document.text(R.id.documentNumberText, "533401177")
            document.text(R.id.issuedDateText, "10012020")
            document.text(R.id.expireDateText, "09012030")
            document.click(R.id.countryOfIssue)
            val countries = shown<SearchCountryOfIssueBone>(activity)
            countries.text(R.id.searchStringEt, "United K")
            AppStartSupport.passTime(400)
            val list = countries.view<RecyclerView>(R.id.countryRecycler)
            AppStartSupport.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            shown<AddDocumentBone>(activity).click(R.id.saveBtn)
            shown<AddAndEditPassengerBone>(activity).click(R.id.saveBtn)
            // The success dialog; its button takes the editor away.
            shown<AppDialogBone>(activity).click(R.id.dialogBtn)

            AppStartSupport.waitUntil { PersonStorage.data.any { it.fullName == "JOHN SMITH" } }
            val person = (0 until support.persons().length()).map { support.persons().getJSONObject(it) }
                .single { it.getJSONObject("name").getString("first_name") == "JOHN" }
            assertEquals("Secondary", person.getString("type"))
            assertEquals("Male", person.getString("gender"))
            val passport = support.passports(person.getString("id")).getJSONObject(0)
            assertEquals("533401177", passport.getString("number"))
            assertEquals("GBR", passport.getString("country_iso3"))
            assertEquals("Foreign", passport.getString("type"))

            profile.showAllPassengers()
            val passengers = shown<PassengerListBone>(activity).view<RecyclerView>(R.id.passengersRecycler)
            AppStartSupport.waitUntil { passengers.findViewHolderForAdapterPosition(0) != null }
            val names = (0 until passengers.adapter!!.itemCount).mapNotNull {
                passengers.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.passengerName)?.text?.toString()
            }
            assertEquals(listOf("JOHN SMITH"), names)
            assertEquals(PersonType.Secondary, PersonStorage.data.single { it.fullName == "JOHN SMITH" }.type)
        }
    }

    private inline fun <reified T : Bone> shown(activity: RootActivity): T {
        support.waitFor(activity) {
            val top = support.top(activity, 4)
            top is T && (top.sibling as? Fragment)?.view != null
        }
        return support.top(activity, 4) as T
    }

    private fun <V : android.view.View> Bone.view(id: Int): V = (sibling as Fragment).requireView().findViewById(id)

    private fun Bone.text(id: Int, value: String) {
        view<EditText>(id).setText(value)
        AppStartSupport.waitUntil { true }
    }

    private fun Bone.click(id: Int) {
        view<android.view.View>(id).performClick()
        AppStartSupport.waitUntil { true }
    }
}
