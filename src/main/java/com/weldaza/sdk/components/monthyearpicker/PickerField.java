/*
 * Names which spinner, year or month, a date update goes to.
 */
package com.weldaza.sdk.components.monthyearpicker;

public enum PickerField {
        YEAR, MONTH
}
