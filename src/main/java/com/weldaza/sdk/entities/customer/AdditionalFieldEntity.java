/*
 * Describes one extra input field: its name, label, hint, placeholder, input type, validator,
 * options and flags, exposed through getters only, with no setters or constructor here.
 */
package com.weldaza.sdk.entities.customer;

public class AdditionalFieldEntity {
    private String name;

    /**
     * These text properties default to an empty string, so their getters return "" rather than
     * null when no value was filled in.
     */
    private String label = "", hint = "", placeholder = "", type = "", validator = "";
    /**
     * tokenize, required and hidden are boxed Booleans and stay null when unset, while verify is a
     * primitive that defaults to false.
     */
    private Boolean tokenize;
    private boolean verify;

    private AdditionalFieldOptionEntity[] options;

    private Boolean required, hidden;

    public String getName() {
        return name;
    }

    public Boolean getRequired() {
        return required;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getTokenize() {
        return tokenize;
    }

    public AdditionalFieldOptionEntity[] getOptions() {
        return options;
    }

    public boolean getVerify() {
        return verify;
    }

    public String getHint() {
        return hint;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * The label field is exposed under the name getDisplayName, and type below under getInputType.
     */
    public String getDisplayName() {
        return label;
    }

    public String getInputType() {
        return type;
    }

    public String getValidator() {
        return validator;
    }

}
