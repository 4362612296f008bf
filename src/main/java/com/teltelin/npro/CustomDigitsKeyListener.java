package com.teltelin.npro;

import android.text.method.DigitsKeyListener;

/**
 * Lets a rate field take only a number: digits, a leading minus sign when sign is true and one
 * decimal point when decimal is true. The point is always '.', whatever the language, because
 * the rates are read with Float.parseFloat.
 */
public class CustomDigitsKeyListener extends DigitsKeyListener {

    public CustomDigitsKeyListener(boolean sign, boolean decimal) {
        super(sign, decimal);
    }
}
