package com.teltelin.stepper;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.stepper.Interface.Stepable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its steps one at a time with a title, a counter and back/next buttons. Next asks the step
 * (nextIf, or isOptional to skip), runs its onNext and moves on; after the last step onComplete
 * runs. Subclasses add their steps before calling super.onCreate.
 */
public abstract class TextStepper extends AppCompatActivity implements Stepable, CurrencySetupnew.CheckCurstaus {

    private final List<AbstractStep> steps = new ArrayList<>();
    private int current;
    private int errorTimeout = 1500;
    /** set by a step's onNext (through getStatus) when what it was given is not accepted */
    private boolean stepFailed;
    private final Handler handler = new Handler();

    TextView title, optional, error, counter;
    Button previous, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_stepper);
        title = (TextView) findViewById(R.id.stepper_title);
        optional = (TextView) findViewById(R.id.stepper_optional);
        error = (TextView) findViewById(R.id.stepper_error);
        counter = (TextView) findViewById(R.id.stepper_counter);
        previous = (Button) findViewById(R.id.stepper_previous);
        next = (Button) findViewById(R.id.stepper_next);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrevious();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });

        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("current", 0);
            // the steps that the fragment manager brought back replace the new ones
            for (int i = 0; i < steps.size(); i++) {
                Fragment kept = getSupportFragmentManager().findFragmentByTag("step" + i);
                if (kept != null) {
                    steps.set(i, (AbstractStep) kept);
                }
            }
        }
        onUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current", current);
    }

    public void setErrorTimeout(int errorTimeout) {
        this.errorTimeout = errorTimeout;
    }

    public void addStep(AbstractStep step) {
        steps.add(step);
    }

    @Override
    public void getStatus(boolean status) {
        stepFailed = status;
    }

    @Override
    public void onNext() {
        AbstractStep step = steps.get(current);
        if (!step.nextIf() && !step.isOptional()) {
            onError();
            return;
        }
        stepFailed = false;
        step.onNext();
        if (stepFailed) {
            return;
        }
        if (current == steps.size() - 1) {
            onComplete();
        } else {
            current++;
            onUpdate();
        }
    }

    @Override
    public void onPrevious() {
        if (current > 0) {
            steps.get(current).onPrevious();
            current--;
            onUpdate();
        }
    }

    @Override
    public void onError() {
        error.setText(Html.fromHtml(steps.get(current).error()));
        error.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                error.setVisibility(View.GONE);
            }
        }, errorTimeout);
    }

    /**
     * Shows the current step with its title, counter and buttons. Steps already shown stay added
     * (hidden), so their answers still reach them after the stepper has moved on.
     */
    @Override
    public void onUpdate() {
        AbstractStep step = steps.get(current);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (AbstractStep other : steps) {
            if (other != step && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (step.isAdded()) {
            transaction.show(step);
        } else {
            transaction.add(R.id.stepper_content, step, "step" + current);
        }
        transaction.commitNow();
        title.setText(step.name());
        optional.setText(step.isOptional() ? step.optional() : "");
        error.setVisibility(View.GONE);
        counter.setText((current + 1) + " / " + steps.size());
        previous.setEnabled(current > 0);
        next.setText(current == steps.size() - 1 ? R.string.stepper_done : R.string.stepper_next);
        step.onStepVisible();
    }

    /** After the last step: the setup is over and the screen closes. */
    public void onComplete() {
        finish();
    }
}
