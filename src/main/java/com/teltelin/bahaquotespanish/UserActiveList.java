package com.teltelin.bahaquotespanish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * The active users tab of UserListNew: the list of UserInActiveList for the active users, whose row
 * options offer the SuperAdmin delete, deactivate and (on the renew button, as in the inactive
 * tab) the cancelling of the user's subscription beside edit. The screen's add button asks the
 * server whether another user may be added (Task7): the editor opens, or the offer to buy a user.
 */
public class UserActiveList extends UserInActiveList {

    public UserActiveList() {
        actstatus = "1";
        adminOptions = View.VISIBLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getActivity().findViewById(R.id.Addinvoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline()) {
                    new Task7().execute();
                } else {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }
}
