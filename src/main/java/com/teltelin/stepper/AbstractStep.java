package com.teltelin.stepper;

import android.support.v4.app.Fragment;

import com.teltelin.stepper.Interface.Nextable;

/**
 * One page of a TextStepper: a fragment with a name and the checks and callbacks of Nextable,
 * which the stepper asks before it moves on or back.
 */
public abstract class AbstractStep extends Fragment implements Nextable {

    /** The title the stepper shows above this step. */
    public abstract String name();
}
