/*
 * Contract a step meets: messages, skip flag, navigation hooks and forward gate.
 */
package com.teltelin.stepper.Interface;

public interface Nextable {

    String error();
    boolean isOptional();
    String optional();
    void onStepVisible();
    void onNext();
    void onPrevious();
    boolean nextIf();
}
