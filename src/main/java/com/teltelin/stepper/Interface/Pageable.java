/*
 * Lets callers add one step or replace them with a list.
 */
package com.teltelin.stepper.Interface;

import com.teltelin.stepper.AbstractStep;

import java.util.List;

public interface Pageable {
    void add(AbstractStep step);

    void set(List<AbstractStep> stepList);
}
