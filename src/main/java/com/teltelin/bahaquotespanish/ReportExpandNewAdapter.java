/*
 * Adapts the report menu's titles and its title-to-children map to an animated expandable list.
 * Group rows show a title from expandableListTitle plus an up/down arrow, and child rows show
 * entries from the title's list in expandableListDetail. getGroupView stores the row's arrow in
 * the shared updw field, then calls checkPaid or checkBasicFree (chosen by the GotoPaid shared
 * preference) to decide whether the arrow appears. Those two methods act on whichever row was
 * bound last, so they only make sense right after getGroupView sets updw.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ReportExpandNewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Arrow view of the group row most recently bound by getGroupView; it is overwritten on every
     * group bind.
     */
    ImageView updw;
    ReportsExpand reportsExpand;
    /**
     * Supplied by the caller; checkPaid shows the arrow on group 3 only when this is above zero.
     */
    int actUser;

    /**
     * Every entry of expandableListTitle must be a key of expandableListDetail; otherwise a child
     * lookup gets a null list and throws.
     */
    public ReportExpandNewAdapter(Context context, List<String> expandableListTitle,
                                  HashMap<String, List<String>> expandableListDetail, int actUser) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.actUser = actUser;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is the position within the group only, so ids repeat across groups, and
        // hasStableIds returns false.
        return expandedListPosition;
    }

    @Override
    public View getRealChildView(int listPosition, final int expandedListPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);

        // Reuses a recycled row when one is passed in and inflates list_report_item only
        // otherwise. Inflating with a null parent means the layout root's layout params are not
        // applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_report_item, null);

        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.expandedListItem);

        expandedListTextView.setText(expandedListText);

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int listPosition) {
        // The child count is the size of the group's list, so groups mapped to empty lists show no
        // children.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }


    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {

        return this.expandableListTitle.size();
    }


    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String listTitle = (String) getGroup(listPosition);

        // Same reuse-or-inflate pattern as child rows, using the list_rr layout.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_rr, null);
        }
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);
        updw = (ImageView) convertView
                .findViewById(R.id.updw);
        listTitleTextView.setText(listTitle);
        // The arrow is hidden first so that a recycled row never keeps the previous group's arrow;
        // the check methods then reveal it only for the positions they allow.
        updw.setVisibility(View.INVISIBLE);


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the exact value Paid selects checkPaid; any other value, or a missing key, falls
        // back to checkBasicFree.
        String gotoPaid = sharedPreferences.getString("GotoPaid", null);
        if (gotoPaid != null) {
            if (gotoPaid.equals("Paid")) {
                checkPaid(listPosition, isExpanded);
            } else {
                checkBasicFree(listPosition, isExpanded);
            }
        } else {
            checkBasicFree(listPosition, isExpanded);
        }

        return convertView;
    }

    /**
     * Shows the arrow on groups 0 to 2 and 4 to 5 in every case, and on group 3 only when actUser
     * is above zero. It points up when the group is expanded and down when collapsed. Any other
     * position leaves the arrow hidden, and any exception is swallowed, leaving the arrow as it
     * was.
     */
    public void checkPaid(int listPosition, boolean isExpanded) {
        try {
            if (listPosition == 0) {
                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            } else if (listPosition == 1) {

                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            } else if (listPosition == 2) {
                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            }
            // Groups 4 and 5 get the same treatment in both branches; actUser only changes the
            // outcome for group 3.
            if (actUser > 0) {
                if (listPosition == 3) {
                    updw.setVisibility(View.VISIBLE);
                    if (isExpanded) {
                        updw.setBackgroundResource(R.drawable.toparrow);
                    } else {
                        updw.setBackgroundResource(R.drawable.downarrow);
                    }
                } else if (listPosition == 4) {
                    updw.setVisibility(View.VISIBLE);
                    if (isExpanded) {
                        updw.setBackgroundResource(R.drawable.toparrow);
                    } else {
                        updw.setBackgroundResource(R.drawable.downarrow);
                    }
                } else if (listPosition == 5) {
                    updw.setVisibility(View.VISIBLE);
                    if (isExpanded) {
                        updw.setBackgroundResource(R.drawable.toparrow);
                    } else {
                        updw.setBackgroundResource(R.drawable.downarrow);
                    }
                }
            } else {
                if (listPosition == 4) {
                    updw.setVisibility(View.VISIBLE);
                    if (isExpanded) {
                        updw.setBackgroundResource(R.drawable.toparrow);
                    } else {
                        updw.setBackgroundResource(R.drawable.downarrow);
                    }
                } else if (listPosition == 5) {
                    updw.setVisibility(View.VISIBLE);
                    if (isExpanded) {
                        updw.setBackgroundResource(R.drawable.toparrow);
                    } else {
                        updw.setBackgroundResource(R.drawable.downarrow);
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Shows the up or down arrow on groups 0 to 4 only; unlike checkPaid, group 5 and later stay
     * hidden. Exceptions are swallowed.
     */
    public void checkBasicFree(int listPosition, boolean isExpanded) {
        try {
            if (listPosition == 0) {
                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            } else if (listPosition == 1) {

                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            } else if (listPosition == 2) {
                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            } else if (listPosition == 3) {
                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            } else if (listPosition == 4) {
                updw.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    updw.setBackgroundResource(R.drawable.toparrow);
                } else {
                    updw.setBackgroundResource(R.drawable.downarrow);
                }
            }

        } catch (Exception e) {

        }

    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int p1, int p2) {
        // Every child row is selectable, so child taps reach the list's child-click handling.
        return true;
    }

}
