/*
 * Models one input field of a payment form: it holds the field's value, labels, flags, drop-down
 * options and a validator, and answers the UI's questions about titles, hints, error text, input
 * type and drop-down entries. Each constructor first resets every field to a default, then fills
 * in what its source provides (a clarification entity, an additional-field entity, a field type or
 * a server name) and picks a validator, mostly through AdditionalFieldHelper. Validity, input
 * filtering and text formatting are all delegated to that validator. As a Parcelable it is rebuilt
 * through CREATOR from only part of its state.
 */
package com.weldaza.sdk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;

import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.components.validators.ECMPAvsPostCodeValidator;
import com.weldaza.sdk.components.validators.ECMPAvsStreetAddressValidator;
import com.weldaza.sdk.components.validators.ECMPSSNValidator;
import com.weldaza.sdk.components.validators.ECMPString512Validator;
import com.weldaza.sdk.components.validators.ECMPValidatorInterface;
import com.weldaza.sdk.entities.clarification.ClarificationEntity;
import com.weldaza.sdk.entities.customer.AdditionalFieldEntity;
import com.weldaza.sdk.entities.customer.AdditionalFieldOptionEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;

import java.util.ArrayList;

public class ECMPAdditionalField implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel; it hands the Parcel to the protected
     * constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<ECMPAdditionalField> CREATOR = new Creator<ECMPAdditionalField>() {
        @Override
        public ECMPAdditionalField createFromParcel(Parcel parcel) {
            return new ECMPAdditionalField(parcel);
        }

        @Override
        public ECMPAdditionalField[] newArray(int i) {
            return new ECMPAdditionalField[i];
        }
    };
    /**
     * Used as a translation key, and also compared with the looked-up text to tell whether a
     * type-specific translation exists.
     */
    private static final String MESSAGE_REQUIRED_FIELD = "message_required_field";
    /**
     * Decides validity, input filtering and formatting for the field; every constructor assigns
     * it, and setValidator can replace it later.
     */
    ECMPValidatorInterface validator;
    private String displayName;
    private String error;
    private String hint;
    private boolean isHidden;
    private boolean isRequired;
    private boolean isTokenize;
    private boolean isVerify;
    private String placeHolder;
    private String serverName;
    private ECMPAdditionalFieldEnums.ServerType serverInputType;
    private ECMPAdditionalFieldEnums.AdditionalFieldType type;
    private String value;
    /**
     * Drop-down options; an empty array means the field is plain text input rather than a
     * drop-down.
     */
    private AdditionalFieldOptionEntity[] values;

    /**
     * A null entity gives a required CUSTOM field with the 512-character string validator and
     * empty texts. The early return leaves serverName as "".
     */
    public ECMPAdditionalField(ClarificationEntity clarificationEntity) {
        this.isHidden = false;
        this.isRequired = false;
        this.isTokenize = false;
        this.isVerify = false;
        this.displayName = "";
        this.serverName = "";
        this.placeHolder = "";
        this.hint = "";
        this.error = "";
        this.serverInputType = ECMPAdditionalFieldEnums.ServerType.text;
        this.value = "";
        this.values = new AdditionalFieldOptionEntity[0];
        if (clarificationEntity == null) {
            this.type = ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM;
            this.validator = new ECMPString512Validator();
            this.displayName = "";
            this.hint = "";
            this.placeHolder = "";
            this.error = "";
            this.isRequired = true;
            return;
        }
        // getName() is dereferenced here, so a non-null entity must have a non-null name. The two
        // AVS names get their own types and validators. Any other name becomes CUSTOM, and its
        // validator is looked up by the entity's validator name, or by "" when there is none.
        if (clarificationEntity.getName().equals("avs_data.avs_street_address")) {
            this.type = ECMPAdditionalFieldEnums.AdditionalFieldType.customer_address;
            this.validator = new ECMPAvsStreetAddressValidator();
        } else if (clarificationEntity.getName().equals("avs_data.avs_post_code")) {
            this.type = ECMPAdditionalFieldEnums.AdditionalFieldType.customer_zip;
            this.validator = new ECMPAvsPostCodeValidator();
        } else {
            this.type = ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM;
            this.validator = AdditionalFieldHelper.getValidator(clarificationEntity.getValidator() != null ? clarificationEntity.getValidator() : "");
        }
        this.displayName = clarificationEntity.getDefaultLabel();
        this.hint = clarificationEntity.getDefaultHint();
        this.placeHolder = clarificationEntity.getDefaultPlaceholder();
        this.error = clarificationEntity.getDefaultErrorMessage();
        this.serverName = clarificationEntity.getName();
        // Every field built from a clarification is required, whatever the entity says.
        this.isRequired = true;
    }

    /**
     * Flags, options, names and texts are copied from the entity. The type is derived from the
     * server name, and the keyboard type from the entity's input type.
     */
    public ECMPAdditionalField(AdditionalFieldEntity additionalFieldEntity) {
        this.isHidden = false;
        this.isRequired = false;
        this.isTokenize = false;
        this.isVerify = false;
        this.displayName = "";
        this.serverName = "";
        this.placeHolder = "";
        this.hint = "";
        this.error = "";
        this.serverInputType = ECMPAdditionalFieldEnums.ServerType.text;
        this.value = "";
        this.values = new AdditionalFieldOptionEntity[0];
        this.isRequired = additionalFieldEntity.getRequired();
        this.isHidden = additionalFieldEntity.getHidden();
        this.isTokenize = additionalFieldEntity.getTokenize();
        // This may replace the empty default with whatever the entity holds; isDropDown treats a
        // null array as having no options.
        this.values = additionalFieldEntity.getOptions();
        this.isVerify = additionalFieldEntity.getVerify();
        this.serverName = additionalFieldEntity.getName();
        this.displayName = additionalFieldEntity.getDisplayName();
        this.type = AdditionalFieldHelper.getType(additionalFieldEntity.getName());
        this.hint = additionalFieldEntity.getHint();
        this.placeHolder = additionalFieldEntity.getPlaceholder();
        this.serverInputType = AdditionalFieldHelper.getServerType(additionalFieldEntity.getInputType());
        this.validator = AdditionalFieldHelper.getValidator(additionalFieldEntity.getValidator());
        // Runs after the helper has chosen a validator, so the SSN validator only replaces the
        // generic string validator and never a more specific one.
        ECMPValidatorInterface currentValidator = this.validator;
        // SSN fields fall back to the SSN validator when only the generic string validator was assigned
        if ((currentValidator instanceof ECMPString512Validator) && this.type == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_ssn) {
            this.validator = new ECMPSSNValidator();
        }
    }

    /**
     * Only the hidden flag, value, server name and type are restored from the Parcel, and the
     * validator is chosen from the type. Every other field keeps the defaults set above.
     */
    protected ECMPAdditionalField(Parcel parcel) {
        this.isHidden = false;
        this.isRequired = false;
        this.isTokenize = false;
        this.isVerify = false;
        this.displayName = "";
        this.serverName = "";
        this.placeHolder = "";
        this.hint = "";
        this.error = "";
        this.serverInputType = ECMPAdditionalFieldEnums.ServerType.text;
        this.value = "";
        this.values = new AdditionalFieldOptionEntity[0];
        // The read order (byte, string, string, serializable) must match the write order in
        // writeToParcel, or fields would be read into the wrong slots.
        this.isHidden = parcel.readByte() != 0;
        this.value = parcel.readString();
        this.serverName = parcel.readString();
        this.type = (ECMPAdditionalFieldEnums.AdditionalFieldType) parcel.readSerializable();
        // Validators are not written to the Parcel, so one is rebuilt from the restored type.
        this.validator = AdditionalFieldHelper.getValidator(this.type);
    }

    /**
     * A bare field of the given type, with an empty value and not required, so an empty value
     * counts as valid.
     */
    public ECMPAdditionalField(ECMPAdditionalFieldEnums.AdditionalFieldType additionalFieldType) {
        this.isHidden = false;
        this.isRequired = false;
        this.isTokenize = false;
        this.isVerify = false;
        this.displayName = "";
        this.serverName = "";
        this.placeHolder = "";
        this.hint = "";
        this.error = "";
        this.serverInputType = ECMPAdditionalFieldEnums.ServerType.text;
        this.value = "";
        this.values = new AdditionalFieldOptionEntity[0];
        this.type = additionalFieldType;
        this.validator = AdditionalFieldHelper.getValidator(getType());
    }

    /**
     * Same as the type-only constructor, but with an initial value.
     */
    public ECMPAdditionalField(ECMPAdditionalFieldEnums.AdditionalFieldType additionalFieldType, String value) {
        this.isHidden = false;
        this.isRequired = false;
        this.isTokenize = false;
        this.isVerify = false;
        this.displayName = "";
        this.serverName = "";
        this.placeHolder = "";
        this.hint = "";
        this.error = "";
        this.serverInputType = ECMPAdditionalFieldEnums.ServerType.text;
        this.value = "";
        this.values = new AdditionalFieldOptionEntity[0];
        this.type = additionalFieldType;
        this.value = value;
        this.validator = AdditionalFieldHelper.getValidator(additionalFieldType);
    }

    /**
     * A CUSTOM field keyed by its server name, so getTitle and getRequestTitle fall back to that
     * name when no other text is set.
     */
    public ECMPAdditionalField(String serverName, String value) {
        this.isHidden = false;
        this.isRequired = false;
        this.isTokenize = false;
        this.isVerify = false;
        this.displayName = "";
        this.serverName = "";
        this.placeHolder = "";
        this.hint = "";
        this.error = "";
        this.serverInputType = ECMPAdditionalFieldEnums.ServerType.text;
        this.value = "";
        this.values = new AdditionalFieldOptionEntity[0];
        this.type = ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM;
        this.serverName = serverName;
        this.value = value;
        this.validator = AdditionalFieldHelper.getValidator(this.type);
    }

    /**
     * For the five listed types, a type-specific text is tried first. A result equal to the key
     * itself counts as "no specific text", and the generic translation of the key is used instead.
     */
    private String getRequiredMessage(Context context) {
        switch (this.type) {
            case qiwi_account_number:
            case neteller_account_number:
            case neteller_security_code:
            case doku_customer_email:
            case doku_customer_first_name: {
                String textAPS = TranslationsManager.getTextAPS(this.type, MESSAGE_REQUIRED_FIELD, context);
                if (!textAPS.equals(MESSAGE_REQUIRED_FIELD)) {
                    return textAPS;
                }
                break;
            }
            default:
                break;
        }
        return TranslationsManager.getText(MESSAGE_REQUIRED_FIELD, context);
    }

    public void setValues(AdditionalFieldOptionEntity[] values) {
        this.values = values;
    }

    /**
     * A null or empty options array gives false; one or more options gives true.
     */
    public Boolean isDropDown() {
        AdditionalFieldOptionEntity[] options = this.values;
        return options == null ? false : Boolean.valueOf(options.length > 0);
    }

    /**
     * The value must not be null, since its length is read. An empty value fails only when the
     * field is required; for example, "" on an optional field returns true without asking the
     * validator. A non-empty value is always judged by the validator.
     */
    public boolean isValid() {
        int length = this.value.length();
        return (length == 0 && this.isRequired) ? false : length == 0 ? true : this.validator.isValid(this.value);
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public boolean isTokenize() {
        return this.isTokenize;
    }

    public boolean isVerify() {
        return this.isVerify;
    }

    public boolean isRequired() {
        return this.isRequired;
    }
    /**
     * Returns the same flag as isRequired().
     */
    public boolean getRequired() { return this.isRequired; }

    /**
     * A non-empty display name always wins. Otherwise a CUSTOM field shows its server name, and
     * other types get a helper-supplied title. displayName must not be null.
     */
    public String getTitle(Context context) {
        if (!this.displayName.isEmpty()) {
            return this.displayName;
        }
        return this.type == ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM ? this.serverName : AdditionalFieldHelper.getTitle(context, this.type);
    }

    /**
     * Same rule as the one-argument getTitle, but the helper title can vary by payment method.
     */
    public String getTitle(Context context, TypeMethod typeMethod) {
        if (!this.displayName.isEmpty()) {
            return this.displayName;
        }
        return this.type == ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM ? this.serverName : AdditionalFieldHelper.getTitle(context, this.type, typeMethod);
    }

    /**
     * For payment methods that SDKSupportedPaymentMethodHelper reports as APS, a non-empty helper
     * hint takes precedence. Otherwise the field's own hint is returned, with null turned into "".
     */
    public String getHint(Context context, TypeMethod typeMethod) {
        if (isAPS(typeMethod)) {
            String apsHint = AdditionalFieldHelper.getHint(context, this.type, typeMethod);
            if (apsHint != null && !apsHint.isEmpty()) {
                return apsHint;
            }
        }
        String ownHint = this.hint;
        return (ownHint == null || ownHint.isEmpty()) ? "" : this.hint;
    }

    private boolean isAPS(TypeMethod typeMethod) {
        return SDKSupportedPaymentMethodHelper.isAPS(typeMethod);
    }

    /**
     * Every type except webmoney_account_type gets a leading blank entry. For example, two options
     * a and b give ["", a, b], while webmoney gives [a, b]. getValueForPosition relies on this
     * same offset.
     */
    public String[] getDropDownNames() {
        ArrayList list = new ArrayList();
        if (this.type != ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_type) {
            list.add("");
        }
        for (AdditionalFieldOptionEntity option : this.values) {
            list.add(option.getName());
        }
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Uses TypeMethod.UNKNOWN when no payment method is known.
     */
    public String getErrorTitle(Context context) {
        return getErrorTitle(context, TypeMethod.UNKNOWN);
    }

    /**
     * An explicit error text always wins. An empty required value gets the "required" message. Any
     * other case gets helper text chosen from the validator, type and payment method.
     */
    public String getErrorTitle(Context context, TypeMethod typeMethod) {
        if (!this.error.isEmpty()) {
            return this.error;
        }
        return (this.value.length() == 0 && this.isRequired) ? getRequiredMessage(context) : AdditionalFieldHelper.getErrorTitle(context, this.validator, this.type, typeMethod);
    }

    /**
     * The helper's per-type request name is used when it is non-empty; otherwise the server name
     * is used.
     */
    public String getRequestTitle() {
        String requestTitle = AdditionalFieldHelper.getRequestTitle(this.type);
        return !requestTitle.isEmpty() ? requestTitle : this.serverName;
    }

    public String getCustomName() {
        return this.serverName;
    }

    /**
     * A mapped value of 0 from the server input type means "no mapping", so the input type derived
     * from the field type is used instead.
     */
    public Integer getInputType() {
        Integer inputType = AdditionalFieldHelper.getInputType(this.serverInputType);
        return inputType.intValue() == 0 ? AdditionalFieldHelper.getInputType(getType()) : inputType;
    }

    public InputFilter getInputFiler() {
        return this.validator.getInputFilter();
    }

    public String getFormattedText(Editable editable) {
        return this.validator.getFormattedText(editable);
    }

    public ECMPAdditionalFieldEnums.AdditionalFieldType getType() {
        return this.type;
    }

    public ECMPValidatorInterface getValidator() {
        return this.validator;
    }

    public void setValidator(ECMPValidatorInterface validator) {
        this.validator = validator;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The position i indexes the list returned by getDropDownNames. For example, with a blank
     * first entry, position 2 maps to values[1]. Valid range: 0..values.length normally, and
     * 0..values.length-1 for webmoney.
     */
    public String getValueForPosition(int i) {
        // Position 0 is the empty entry added to the drop-down list, except for webmoney account types
        if (this.type != ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_type) {
            return i == 0 ? "" : this.values[i - 1].getValue();
        }
        return this.values[i].getValue();
    }

    public boolean canChangeText(Editable editable) {
        return this.validator.canChangeText(editable);
    }

    public AdditionalFieldOptionEntity[] getValues() {
        return this.values;
    }

    public void setCustomName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerInputType(ECMPAdditionalFieldEnums.ServerType serverType) {
        this.serverInputType = serverType;
    }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Only these four fields are written. The Parcel constructor must read them back in exactly
     * this order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.isHidden ? (byte) 1 : 0);
        parcel.writeString(this.value);
        parcel.writeString(this.serverName);
        parcel.writeSerializable(this.type);
    }
}
