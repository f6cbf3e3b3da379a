/*
 * Adds nothing to the base, so every text counts as valid.
 */
package com.weldaza.sdk.components.validators;

public class ECMPCountryValidator extends ECMPValidatorBase {
}
