package com.teltelin.bahaquotespanish;

/**
 * Lists the customers whose status is "1": the inactive list's screen, rows and actions, with the
 * active status.
 */
public class CustomerActiveFragment extends CustomerInActiveFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Task2 and onItemClick read actstatus after onResume has returned, so they query "1".
        actstatus = "1";
    }
}
