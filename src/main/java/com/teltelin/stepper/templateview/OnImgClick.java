package com.teltelin.stepper.templateview;

/**
 * Told which picture of the thumbnail strip was tapped.
 */
public interface OnImgClick {
    void onClick(int pos);
}
