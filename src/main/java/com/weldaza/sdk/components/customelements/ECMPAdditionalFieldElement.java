/*
 * Form row that edits one ECMPAdditionalField, either as a text input or as a dropdown depending
 * on the field. init inflates the layout, caches the child views and applies theme colors.
 * setupFieldData, run from init or later from setupField, binds the hint, value, input type,
 * filter and change listeners. Text changes, spinner selection and the date mask write the value
 * back into the field and notify the callback. Focus changes move the state between EDIT and
 * DEFAULT or ERROR, which drives the title color, validation and the bottom line. Methods that
 * read the field need it set first, either by the full constructor or by setupField.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.ECMPAdditionalFieldEnums;
import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.presenters.paymenttype.card.PaymentTypeCardPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.card.PaymentTypeCardPresenterSetup;
import com.weldaza.sdk.components.validators.ECMPBirthdayValidator;
import com.weldaza.sdk.components.validators.ECMPDateValidator;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;

import java.util.Arrays;

/**
 * Класс, рисующий элемент с полем ввода в зависимости от переданных параметров.
 */

public class ECMPAdditionalFieldElement extends RelativeLayout {
    /**
     * Список стейтов поля.
     */
    enum State {
        DEFAULT,
        EDIT,
        ERROR
    }

    /**
     * Интерфейс обратного вызова поля: начало редактирования и изменение значения.
     */
    public interface ECMPAdditionalFieldCallback {
        /**
         * Уведомление о начале редактирования элемента интерфейса.
         *
         * @param element - текущий элемент интерфейса или null.
         */
        void beingEditing(ECMPAdditionalFieldElement element);

        /**
         * Called after the field's value changes from a spinner selection or from the date mask;
         * the callback is also passed to the text watcher built for other text fields.
         */
        void valueDidChange();
    }

    /**
     * Prefix view beside the input, shown only for qiwi_account_number fields.
     */
    public TextView editTextPrefix;
    /**
     * Поле ввода.
     */
    public EditText editText;
    /**
     * Поле выпадающего списка.
     */
    public Spinner spinner;
    /**
     * Текстовое поле с заголовком.
     */
    public TextView textViewTitle;
    /**
     * Текстовое поле сообщения об ошибке.
     */
    public TextView textViewError;
    /**
     * Делегат поля с дополнительными полями.
     */
    private ECMPAdditionalFieldCallback callback;
    /**
     * Placeholder drawn over the spinner, since a spinner has no hint of its own. It stays visible
     * while the first position is selected and the value is empty.
     */
    private TextView textViewHintDropDown;
    private RelativeLayout layoutDropDown;
    private LinearLayout layoutEditText;
    /**
     * Нижняя линия.
     */
    private View bottomLine;

    /**
     * Текущий стейт поля ввода.
     */
    private State state = State.DEFAULT;
    /**
     * Класс, содержащий данные робразатываемого поля.
     */
    private ECMPAdditionalField field;
    /**
     * Контекст
     */
    private Context context;
    /**
     * Passed to the field to choose the hint, title and error texts; for APS types the title uses
     * the scoped variant.
     */
    private SDKSupportedPaymentMethod.TypeMethod typeMethod = SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD;

    /**
     * Visible only for dropdown fields, and tinted with the menu text color in init.
     */
    private ImageView dropdownLogo;

    /**
     * Input type set by the layout, used when the field leaves the keyboard type to the layout.
     */
    private int layoutInputType;

    /**
     * Констуктор с параметрами
     *
     * @param context  - контекст
     * @param field    - класс, содержащий данные отрабатываемого поля.
     * @param callback - делегат поля с дополнительными полями.
     */
    public ECMPAdditionalFieldElement(
            Context context,
            ECMPAdditionalField field,
            SDKSupportedPaymentMethod.TypeMethod type,
            ECMPAdditionalFieldCallback callback
    ) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.typeMethod = type;
        // field and callback are assigned before init, so that init binds the field data and can
        // report beingEditing(null).
        this.init(context);
    }

    /**
     * This constructor leaves field null, so setupField must run before selectValue, setSelected,
     * setError or disableUI(false), which all read the field.
     */
    public ECMPAdditionalFieldElement(Context context, SDKSupportedPaymentMethod.TypeMethod type) {
        super(context);
        this.typeMethod = type;
        this.init(context);
    }

    public void setupField(ECMPAdditionalField field, SDKSupportedPaymentMethod.TypeMethod typeMethod) {
        this.field = field;
        this.typeMethod = typeMethod;
        // Relies on the context stored by init, which every constructor runs.
        setupFieldData(context);
    }

    public void setCallback(ECMPAdditionalFieldCallback callback){
        // The text watcher receives whatever callback is set when setupFieldData runs, so set the
        // callback before setupField if text changes should reach it. The spinner and mask
        // listeners read this field at call time instead.
        this.callback = callback;
    }

    /**
     * Конструктор с параметрами
     *
     * @param context - контекст
     * @param attrs   - данные шаблона
     */
    public ECMPAdditionalFieldElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    /**
     * Выбор значения в выпадающем списке.
     *
     * @param pos - позиция
     */
    public void selectValue(int pos) {
        // Positions outside the field's values are ignored; for example, with three values, pos 3
        // or -1 does nothing. The check uses the values array, not the spinner adapter.
        if (field.getValues().length > 0) {
            if (pos >= 0 && pos < field.getValues().length) {
                spinner.setSelection(pos);
            }
        }
    }

    /**
     * Инициализация.
     *
     * @param context - контекст
     */
    private void init(Context context) {
        // Only the full constructor has a callback at this point, and it is told that no element
        // is being edited.
        if (callback != null) {
            callback.beingEditing(null);
        }
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ecmp_additional_field_layout, this, true);

        editText = findViewById(R.id.editText);
        spinner = findViewById(R.id.spinner);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewError = findViewById(R.id.textViewError);
        bottomLine = findViewById(R.id.bottomLine);
        layoutDropDown = findViewById(R.id.layoutDropDown);
        editTextPrefix = findViewById(R.id.editTextPrefix);
        layoutEditText = findViewById(R.id.layoutEditText);
        textViewHintDropDown = findViewById(R.id.textViewHintDropDown);
        dropdownLogo = findViewById(R.id.ecmp_iv_dropdown_logo);
        // Read before setupFieldData can change it, so that disableUI(false) can restore the
        // layout's type for fields that set none.
        layoutInputType = editText.getInputType();

        textViewTitle.setVisibility(VISIBLE);
        textViewError.setVisibility(INVISIBLE);
        editText.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);
        editText.setHintTextColor(ThemeManager.getInstance().getTheme().fieldPlaceholderTextColor);
        textViewTitle.setTextColor(ThemeManager.getInstance().getTheme().fieldTitleColor);
        textViewHintDropDown.setTextColor(ThemeManager.getInstance().getTheme().fieldPlaceholderTextColor);
        editTextPrefix.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

        if (dropdownLogo != null) {
            dropdownLogo.setColorFilter(ThemeManager.getInstance().getTheme().menuTextColor);
        }
        // Without a field only styling is done here; data binding waits for setupField.
        if (field != null) {
            setupFieldData(context);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (field != null) {
                    field.setValue(field.getValueForPosition(position));
                }

                if (field != null) {
                    // The placeholder shows only at position 0 with an empty stored value, for
                    // example when the first entry maps to an empty value.
                    textViewHintDropDown.setVisibility(position == 0 && field.getValue().isEmpty() ? VISIBLE : GONE);
                }

                // A selection clears any error look and recolors the title for the new value
                // before the callback runs.
                state = State.DEFAULT;
                setupTitle();
                if (callback != null) {
                    callback.valueDidChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // On touch release the keyboard is hidden and no text field counts as being edited.
        // Returning false lets the spinner still open its list.
        spinner.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                closeKeyboard();
                if (callback != null) {
                    callback.beingEditing(null);
                }
            }
            return false;
        });
    }

    /**
     * Назначение данных в элементы интерфейса.
     */
    private void setupFieldData(Context context) {
        editText.setHint(field.getHint(context, typeMethod));
        textViewHintDropDown.setText(field.getHint(context, typeMethod));

        // Dropdown fields hide the text input and show the spinner filled with the field's
        // dropdown names; text fields do the reverse.
        if (field.isDropDown()) {
            layoutDropDown.setVisibility(VISIBLE);
            textViewHintDropDown.setVisibility(VISIBLE);

            editText.setVisibility(GONE);
            layoutEditText.setVisibility(GONE);

            dropdownLogo.setVisibility(VISIBLE);

            spinner.setAdapter(ECMPAdditionalFieldElementHelper.getAdapterForDropDown(context, field.getDropDownNames()));
        } else {
            layoutEditText.setVisibility(VISIBLE);
            layoutDropDown.setVisibility(GONE);

            textViewHintDropDown.setVisibility(GONE);

            dropdownLogo.setVisibility(GONE);

            editText.setVisibility(VISIBLE);
            editTextPrefix.setVisibility(field.getType() == ECMPAdditionalFieldEnums.AdditionalFieldType.qiwi_account_number
                    ? VISIBLE : GONE);
        }

        // An existing value is shown again. qiwi fields enter this branch even when empty, and
        // their hint is cleared.
        if (!field.getValue().isEmpty() || field.getType() == ECMPAdditionalFieldEnums.AdditionalFieldType.qiwi_account_number) {
            if (field.isDropDown()) {
                setupSpinnerField();
            } else {
                editText.setText(field.getValue());
                if (field.getType() == ECMPAdditionalFieldEnums.AdditionalFieldType.qiwi_account_number) {
                    editText.setHint("");
                }
            }
        }

        // An input type of 0 means the field sets none, so the layout's type stays.
        if (!field.getInputType().equals(0)) {
            editText.setInputType(field.getInputType());
        }

        // setFilters replaces the layout's filters with this single filter.
        InputFilter inputFilter = field.getInputFiler();
        if (inputFilter != null) {
            editText.setFilters(new InputFilter[]{inputFilter});
        }


        // Date fields get a dashed digit mask, and its listener stores the extracted value, not
        // the formatted text, in the field. All other fields use the helper's text watcher.
        if (field.getValidator() instanceof ECMPBirthdayValidator || field.getValidator() instanceof ECMPDateValidator) {
            String[] dateFormats = new String[1];
            dateFormats[0] = "[00]-[00]-[0000]";
            MaskedTextChangedListener.Companion.installOn(
                    editText,
                    "[00]-[00]-[0000]",
                    Arrays.asList(dateFormats),
                    AffinityCalculationStrategy.PREFIX,
                    (boolean maskFilled, @NonNull String formattedValue, @NonNull String extractedValue) -> {
                        if (field != null) {
                            field.setValue(extractedValue);
                        }
                        if (callback != null) {
                            callback.valueDidChange();
                        }
                    }
            );
        } else {
            editText.addTextChangedListener(ECMPAdditionalFieldElementHelper.getTextWatcher(field, callback));
        }

        // Focus changes drive the EDIT or DEFAULT/ERROR state through setSelected; only gaining
        // focus reports this element as being edited.
        editText.setOnFocusChangeListener((view, b) -> {
            setSelected(b);
            if (b && callback != null) {
                callback.beingEditing(this);
            }
        });

        // Done clears focus, which runs the focus listener and so validates the field, then hides
        // the keyboard. Returning false keeps the default action handling.
        editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                editText.clearFocus();
                closeKeyboard();
            }
            return false;
        });

        setupTitle();
    }

    /**
     * Настройка текста заголовка.
     */
    private void setupTitle() {
        // APS payment types use a title scoped to the type; all others use the general title.
        if (SDKSupportedPaymentMethodHelper.isAPS(typeMethod)){
            String scopedTextField = field.getTitle(context, typeMethod);
            this.textViewTitle.setText(scopedTextField);
        } else {
            String textField = field.getTitle(context);
            this.textViewTitle.setText(textField);
        }

        // DEFAULT has no break, so it shares the ERROR branch: an empty text or dropdown colors
        // the title with fieldTextColor, and a filled one uses the placeholder color. EDIT always
        // uses the placeholder color.
        switch (state) {
            case DEFAULT: {
            }
            case ERROR: {
                if ((!field.isDropDown() && editText.getText().toString().isEmpty())
                    || (field.isDropDown() && isEmptyFieldDropdown())) {
                    this.textViewTitle.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);
                } else {
                    this.textViewTitle.setTextColor(ThemeManager.getInstance().getTheme().fieldPlaceholderTextColor);
                }
                break;
            }
            case EDIT: {
                this.textViewTitle.setTextColor(ThemeManager.getInstance().getTheme().fieldPlaceholderTextColor);
                break;
            }
        }
        // The asterisk is appended after the color is set, and the rest of the spannable title
        // keeps that color.
        if (field.isRequired())
            textViewTitle.setText(setColorToString(textViewTitle.getText().toString()), TextView.BufferType.SPANNABLE);
    }

    private boolean isEmptyFieldDropdown() {
        //Для проверки dropdown без явнго задание выбора его данных
        boolean isEmpty = false;
        try {
            // Counts as empty only when the selected item is an empty String; no selection, or an
            // item that is not a String, counts as filled.
            if (spinner.getSelectedItem() != null && ((String) spinner.getSelectedItem()).isEmpty()) {
                isEmpty = true;
            }

        } catch (ClassCastException ignored) {}

        return isEmpty;
    }

    /**
     * Создание Spannable строки с красной звездочкой в конце.
     *
     * @param str - текст заголовка.
     * @return красная *.
     */
    private Spannable setColorToString(String str) {
        // For example, "Name" becomes "Name*", with the color span on index 4 to 5, covering only
        // the asterisk.
        String strWity = str + "*";

        Spannable spannable = new SpannableString(strWity);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#d0021a")), strWity.length() - 1, strWity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Показать клавиатуру.
     */
    public void requestFocusField()
    {
        // Dropdown fields hide the text input, so for them nothing happens.
        if (editText.getVisibility() == VISIBLE)
        {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearFocusField()
    {
        // Like requestFocusField, this does nothing for dropdown fields. Clearing focus also runs
        // the focus listener and its validation.
        if (editText.getVisibility() == VISIBLE)
        {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Получение данных поля.
     *
     * @return класс - содержащий данные отрабатываемого поля
     */
    public ECMPAdditionalField getField() {
        return field;
    }

    /**
     * Назначение значения в выпадающий список.
     */
    private void setupSpinnerField() {
        // Selects the first position whose mapped value equals the current value; with no match,
        // the spinner keeps its current selection.
        for (int i = 0; i < field.getDropDownNames().length; i++) {
            if (field.getValueForPosition(i).equals(field.getValue())) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token so the keyboard closes whichever child holds focus.
        imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Leaving edit mode validates the field, and an invalid field shows its error through
        // setError.
        if (!isSelected) {
            state = State.DEFAULT;
            setupTitle();
            setError(!field.isValid());
            // When this is called from the focus listener, the input has already lost focus, so
            // this check avoids a second focus change.
            if (editText.hasFocus()) {
                editText.clearFocus();
            }
        } else {
            // Entering edit mode switches the bottom line and error text to the edit style.
            state = State.EDIT;
            setupTitle();
            PaymentTypeCardPresenterSetup.INSTANCE.setBottomView(
                    getContext().getResources().getDisplayMetrics().density,
                    bottomLine,
                    textViewError,
                    PaymentTypeCardPresenter.BottomViewType.EDIT
            );
        }
    }

    /**
     * Установка ошибки.
     *
     * @param isError - есть ошибка или нет.
     */
    public void setError(Boolean isError) {
        // The error text is always set; setBottomView with the chosen type decides how the line
        // and text are shown.
        textViewError.setText(field.getErrorTitle(context, typeMethod));

        PaymentTypeCardPresenter.BottomViewType type = isError ? PaymentTypeCardPresenter.BottomViewType.ERROR : PaymentTypeCardPresenter.BottomViewType.DEFAULT;
        state = isError ? State.ERROR : State.DEFAULT;
        // The title is recolored for the new state, so both showing and clearing an error refresh
        // it.
        setupTitle();
        PaymentTypeCardPresenterSetup.INSTANCE.setBottomView(
                getContext().getResources().getDisplayMetrics().density,
                bottomLine,
                textViewError,
                type
        );
    }

    /**
     * Отключение интерфейса.
     *
     * @param isDisable - true - блокировка, false - активация.
     */
    public void disableUI(boolean isDisable) {
        if (isDisable) {
            editText.setEnabled(false);
            // Input type TYPE_NULL stops the keyboard opening while disabled; enabling puts back
            // the field's own type, or the layout's when the field has none.
            editText.setInputType(InputType.TYPE_NULL);
            // Together with TYPE_NULL, this keeps the disabled input from taking focus or opening
            // the keyboard.
            editText.setFocusable(false);
            spinner.setEnabled(false);
            layoutDropDown.setEnabled(false);
        } else {
            editText.setEnabled(true);
            editText.setInputType(field.getInputType().equals(0) ? layoutInputType : field.getInputType());
            editText.setFocusable(true);
            // The spinner and its container are toggled along with the input, so both kinds of
            // field follow the same switch.
            spinner.setEnabled(true);
            layoutDropDown.setEnabled(true);
        }
    }
}
