package com.teltelin.stepper.templateview;

/**
 * Background colour of the template gallery, handed over as the "bgColor" extra.
 */
public enum ZColor {
    WHITE
}
