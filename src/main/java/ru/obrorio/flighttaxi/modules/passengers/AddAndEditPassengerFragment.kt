/*
 * Lets the user enter or edit a passenger's name, surname, birth date and sex, then create, update
 * or delete that passenger through the bone. Every edit to the three text fields goes through one
 * shared text watcher, which enables or disables the save and add-document buttons. Bone changes
 * rebind the form, but only while the fragment is resumed. Before the document flow opens, the
 * form is written into bone.passenger so that typed values survive the rebind. New documents
 * collect in bone.docs and are listed together with personDocuments.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.os.Bundle
import android.text.TextWatcher
import android.view.View

import com.github.torrerix.kodatimes.toDateTime

import java.util.Locale

import org.joda.time.DateTime

import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.core.delegates.implementations.WithLoaderDelegate
import ru.obrorio.flighttaxi.core.delegates.interfaces.WithLoader
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.databinding.FragmentAddAndEditPassengerBinding
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType
import ru.obrorio.flighttaxi.services.network.models.res.Name
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonGender
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.ui.customviews.passangers.documents.AddDocumentBone
import ru.obrorio.flighttaxi.ui.customviews.passangers.documents.DocumentItemView
import ru.obrorio.flighttaxi.utils.BaseTextWatcher
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class AddAndEditPassengerFragment :
    BindingBaseFragment<AddAndEditPassengerBone, FragmentAddAndEditPassengerBinding>(FragmentAddAndEditPassengerBinding::inflate),
    TextWatcher by BaseTextWatcher(),
    WithLoader by WithLoaderDelegate() {

    /**
     * Each underscore becomes a digit slot, so the mask takes eight digits and inserts the dots
     * itself; the terminated mask stops input after the last slot.
     */
    private val slots = UnderscoreDigitSlotsParser().parseSlots("__.__.____")
    private val birthDateFormatWatcher: FormatWatcher = MaskFormatWatcher(
        MaskImpl.createTerminated(slots)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addLoaderView(requireActivity().window)
        birthDateFormatWatcher.installOn(binding.birthDateText)

        bone.passenger?.let {
            bindData(it)
        }

        // This runs once here because the text set by bindData comes before the listeners below
        // are attached, so a prefilled passenger would not update the button state otherwise.
        checkBtnsEnabled()
        setTextChangeListeners()

        binding.sexField.setOnClickListener {
            bone.showSexChooseDialog()
        }
        binding.saveBtn.setOnClickListener {
            // An unparseable date gives null, and null == false is false, so both an unparseable
            // and a future date go to the error dialog; for example, 01.01.2000 saves.
            if (binding.birthDateText.text.toString().toDateTime("dd.MM.YYYY")
                    ?.isAfterNow == false
            ) {
                // A null or empty id, including the empty id that savePerson writes for a new
                // passenger, means create with type Secondary; otherwise update keeps the stored
                // type.
                if (bone.passenger?.id.isNullOrEmpty()) {
                    bone.createPassenger(
                        firstName = binding.nameText.text.toString(),
                        lastName = binding.surnameText.text.toString(),
                        type = PersonType.Secondary,
                        dateOfBirth = binding.birthDateText.text.toString()
                            .toDateTime("dd.MM.YYYY")?.toDate() ?: DateTime.now().toDate(),
                    )
                } else {
                    bone.passenger?.let {
                        bone.updatePassenger(
                            it.id,
                            binding.nameText.text.toString(),
                            binding.surnameText.text.toString(),
                            it.type,
                            binding.birthDateText.text.toString().toDateTime("dd.MM.YYYY")
                                ?.toDate() ?: DateTime.now().toDate(),
                        )
                    }
                }
            } else {
                bone.present(
                    AppDialogBone(
                        AppDialogsDataHolder.ErrorSaveDataDialog()
                    )
                )
            }
        }
        binding.addDocumentBtn.setOnClickListener {
            // Snapshots the form into bone.passenger first, so the values typed so far are
            // restored by bindData when the bone changes after a document is added.
            savePerson()
            bone.present(ChooseDocumentTypeBone { type ->
            bone.show(AddDocumentBone(documentType = type) {
                bone.docs.add(it)
            })
            })
        }
        binding.deleteButton.setOnClickListener {
            // Deletion is requested only when the passenger has an id; for a passenger without one
            // the tap does nothing.
            bone.passenger?.id?.let { it1 -> bone.deletePerson(it1) }
        }
    }

    private fun setTextChangeListeners() {
        // The fragment itself is the watcher; only onTextChanged is overridden here, and the other
        // callbacks come from BaseTextWatcher.
        binding.nameText.addTextChangedListener(this)
        binding.surnameText.addTextChangedListener(this)
        binding.birthDateText.addTextChangedListener(this)
    }

    private fun savePerson() {
        bone.passenger = Person(
            name = Name(
                firstName = binding.nameText.text.toString(),
                lastName = binding.surnameText.text.toString()
            ),
            type = bone.passenger?.type ?: PersonType.Secondary,
            birthDate = binding.birthDateText.text.toString().toDateTime("dd.MM.YYYY")
                ?.toDate() ?: DateTime.now().toDate(),
            gender = bone.personSex,
            false
        ).apply {
            // Keeps the existing id, or an empty one for a new passenger, which the save handler
            // then treats as a create.
            id = bone.passenger?.id ?: ""
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        checkBtnsEnabled()
    }

    private fun checkBtnsEnabled() {
        // Length 10 is exactly a full dd.MM.yyyy entry such as 12.05.1990; a single-letter name or
        // surname keeps both buttons disabled.
        val isEnabled = binding.nameText.text.length > 1
                && binding.surnameText.text.length > 1
                && binding.birthDateText.text.length == 10
        binding.addDocumentBtn.isEnabled = isEnabled
        binding.saveBtn.isEnabled = isEnabled
    }

    private fun bindData(passenger: Person) {
        passenger.lastName?.let { binding.surnameText.setText(it.uppercase(Locale.getDefault())) }
        binding.nameText.setText(passenger.firstName.uppercase(Locale.getDefault()))
        // Only digits are written, such as 12051990, because the installed mask puts the dots back
        // and shows 12.05.1990.
        binding.birthDateText.setText(
            passenger.birthDate.toDateTime().toString("ddMMYYYY")
        )
        // Cleared first because bindData runs again on every bone change, which would otherwise
        // add the document rows twice.
        binding.docs.removeAllViews()
        setPassengerSex(passenger.gender)
        (bone.personDocuments + bone.docs).forEach {
            val docView = DocumentItemView(requireContext(), it) {
                // Each row's callback asks this fragment's bone to update its documents.
                bone.updateDocuments()
            }
            bone.add(docView.bone)
            binding.docs.addView(docView)
        }
    }

    override fun onBoneChanged() {
        // Changes that arrive while the fragment is not resumed are dropped without touching the
        // views.
        if (!isResumed) return
        bone.passenger?.let {
            bindData(it)
        }
        // Runs after bindData so that the sex held in bone.personSex overrides the gender stored
        // on the passenger.
        setPassengerSex(bone.personSex)
    }

    private fun setPassengerSex(gender: PersonGender) {
        binding.sexText.setText(resources.getString(gender.sexString))
    }
}
