package com.teltelin.bahaquotespanish;

/**
 * The documents in process, opened with the stage "PR" when a pending one is moved on. It is the
 * screen of PendingActivity, which lists the stage it is given and moves a document on to
 * completed.
 */
public class ProcessingActivity extends PendingActivity {
}
