/*
 * Builds a five-step stepper, giving each step a position argument in add order, then hands off to
 * TextStepper's onCreate.
 */
package com.teltelin.stepper;

import android.os.Bundle;

public class TextSample extends TextStepper {

    private int stepPosition = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setErrorTimeout(1000);
        setTitle("Text Stepper");

        addStep(createFragment(new ProfileSettings()));
           addStep(createFragment(new TemplateStepper()));
        addStep(createFragment(new AddNewLogo()));
        addStep(createFragment(new CurrencySetupnew()));
        addStep(createFragment(new TaxStepper()));

        // Steps are added before the superclass onCreate runs.
        super.onCreate(savedInstanceState);

    }

    private AbstractStep createFragment(final AbstractStep stepper) {
        Bundle args = new Bundle();
        // Post-increment numbers steps 1 to 5 in add order; TemplateStepper, added second, gets 2.
        args.putInt("position", stepPosition++);

        stepper.setArguments(args);
        return stepper;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        System.out.println("completed");

    }



}
