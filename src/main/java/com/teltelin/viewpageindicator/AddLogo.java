package com.teltelin.viewpageindicator;

import com.teltelin.stepper.AddNewLogo;

/**
 * The logo page of the profile-setup pager: the same picture choice and upload as the wizard's
 * logo step.
 */
public class AddLogo extends AddNewLogo {
}
