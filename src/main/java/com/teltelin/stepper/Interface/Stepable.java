/*
 * Four argument-free callbacks for next, error, update and previous events.
 */
package com.teltelin.stepper.Interface;

public interface Stepable {
    void onNext();
    void onError();
    void onUpdate();
    void onPrevious();
}
