package com.weldaza.sdk.components.validators;

public class ECMPPanValidator extends ECMPValidatorBase {

    @Override
    public boolean isValid(String text) {
        return checkForLuhn(text);
    }

    /**
     * Luhn check. For example, "79927398713" doubles every second digit from the right, with
     * doubled values over 9 reduced by 9, and sums to 70, so it is valid. Any non-digit character
     * makes it return false. Empty text sums to 0 and passes.
     */
    public boolean checkForLuhn(String ccNumber) {
        int sum = 0;
        int[] digits = new int[ccNumber.length()];
        for (int i = 0; i < ccNumber.length(); i++) {
            int d = Character.digit(ccNumber.charAt(i), 10);
            if (d < 0) {
                return false;
            }
            digits[i] = d;
        }
        for (int i = digits.length - 2; i >= 0; i -= 2) {
            int j = digits[i] * 2;
            if (j > 9) {
                // For j from 10 to 18, j % 10 + 1 equals j - 9; for example, 14 becomes 5.
                j = j % 10 + 1;
            }
            digits[i] = j;
        }
        for (int k : digits) {
            sum += k;
        }
        return sum % 10 == 0;
    }
}
