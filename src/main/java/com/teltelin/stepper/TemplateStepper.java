/*
 * Shows template images in a pager with a horizontal thumbnail strip that stays in step with it,
 * and sends the chosen template's ID back to the server on next. onCreateView reads the store id
 * from preferences, queues the template request and builds both views over an empty list. When a
 * "200" reply arrives, callTempSuccess fills new URL and ID lists and calltemp rebuilds both
 * adapters on them, then jumps to the server-selected page. currentPos is the shared position: it
 * comes from the intent extra, then from taps, swipes and the server selection, and onNext reads
 * it. nextIf depends on clickState, which is set here only from its start value and the saved
 * bundle.
 */
package com.teltelin.stepper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.stepper.templateview.CustomViewPager;
import com.teltelin.stepper.templateview.HorizontalListAdapters;
import com.teltelin.stepper.templateview.OnImgClick;
import com.teltelin.stepper.templateview.ViewPagerAdapter;
import com.teltelin.stepper.templateview.ZColor;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class TemplateStepper extends AbstractStep {
    /**
     * Bundle key under which clickState is saved and restored.
     */
    private static final String CLICK = "click";
    private Button button;
    /**
     * Starts at 1, so nextIf, which needs more than 1, is false on a fresh instance.
     */
    private int clickState = 1;
    View v;

    ViewPagerAdapter adapter;
    HorizontalListAdapters hAdapter;
    RecyclerView imagesHorizontalList;
    protected ArrayList<String> imageURLs;
    CustomViewPager mViewPager;
    private ZColor bgColor;
    /**
     * Index into imagesListID of the template onNext sends.
     */
    private int currentPos;
    private RelativeLayout mainLayout;
    protected ZColor toolbarTitleColor;
    protected int toolbarColorResId;
    protected Toolbar mToolbar;
    LinearLayoutManager mLayoutManager;
    /**
     * Parallel lists: the URL at index i and the ID at index i describe the same template.
     */
    ArrayList<String> imagesList;
    ArrayList<String> imagesListID;

    String userid, store;
    private String title;
    /**
     * True while a server-chosen position waits to be applied by calltemp; getTempId holds that
     * position.
     */
    boolean loadTempId;
    int getTempId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.z_activity_gallery, container, false);
        button = (Button) v.findViewById(R.id.button);
        imagesList = new ArrayList<String>();
        imagesListID = new ArrayList<String>();

        // Both values are null when the key is absent, and store is then sent as is in both
        // requests.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = prefs.getString("storeid", null);
        userid = prefs.getString("userid", null);
        // The request is only queued here; the views found below are the ones calltemp reuses once
        // the reply arrives.
        callTempSuccess();

        mToolbar = (Toolbar) v.findViewById(R.id.toolbar);

        mainLayout = (RelativeLayout) v.findViewById(R.id.mainLayout);
        mViewPager = (CustomViewPager) v.findViewById(R.id.pager);
        imagesHorizontalList = (RecyclerView) v.findViewById(R.id.imagesHorizontalList);
        // Defaults to page 0 when the intent has no "selectedImgPos" extra.
        currentPos = getActivity().getIntent().getIntExtra("selectedImgPos", 0);
        // Null when the extra is missing, which fails the WHITE check and keeps the inflated
        // background.
        bgColor = (ZColor) getActivity().getIntent().getSerializableExtra("bgColor");

        if (bgColor == ZColor.WHITE) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        }

        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        // Built over the still-empty imagesList; callTempSuccess assigns new list objects, so
        // calltemp must build new adapters to show the data.
        adapter = new com.teltelin.stepper.templateview.ViewPagerAdapter(getActivity(), imagesList, mToolbar, imagesHorizontalList);
        mViewPager.setAdapter(adapter);

        // This first tap listener moves the pager but leaves currentPos unchanged.
        hAdapter = new HorizontalListAdapters(getActivity(), imagesList, new OnImgClick() {
            @Override
            public void onClick(int pos) {


                mViewPager.setCurrentItem(pos, true);

            }
        });

        imagesHorizontalList.setLayoutManager(mLayoutManager);
        imagesHorizontalList.setAdapter(hAdapter);
        hAdapter.notifyDataSetChanged();

        // Keeps the strip in step with swipes: scrolls it to the new page and highlights that
        // thumbnail.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {

                imagesHorizontalList.smoothScrollToPosition(pos);
                hAdapter.setSelectedItem(pos);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        hAdapter.setSelectedItem(currentPos);
        mViewPager.setCurrentItem(currentPos);

        // A bundle without the key gives 0, not the starting 1.
        if (savedInstanceState != null)
            clickState = savedInstanceState.getInt(CLICK, 0);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outCicle) {
        super.onSaveInstanceState(outCicle);
        outCicle.putInt(CLICK, clickState);
    }

    @Override
    public String name() {
        // Built from the "position" argument, e.g. "Tab 2" for the second step TextSample creates;
        // 0 if the argument is missing.
        return "Tab " + getArguments().getInt("position", 0);
    }

    @Override
    public void onNext() {
        try {

            for (int n = 0; n < imagesListID.size(); n++) {

                if (currentPos == n) {

                    callcustSuccess(String.valueOf(imagesListID.get(n).toString()));
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPrevious() {
        // Only logs to standard output.
        System.out.println("onPrevious");
    }

    @Override
    public boolean nextIf() {
        return clickState > 1;
    }

    @Override
    public String error() {
        // Text carries HTML tags, so the caller is expected to render it as markup.
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }

    @Override
    public boolean isOptional() {
        // Step may be skipped; optional() supplies the text shown for that.
        return true;
    }

    @Override
    public String optional() {
        return "You can skip";
    }

    @Override
    public void onStepVisible() {

    }

    /**
     * Fetches the template list for store and, on a "200" status, fills the lists, records the
     * server's selection and rebuilds the views through calltemp.
     */
    private void callTempSuccess() {
        ErrorCallback.MyCallback<ResponseBody> callBack = new ErrorCallback.MyCallback<ResponseBody>(getActivity(), true) {
            @Override
            public void success(final Response<ResponseBody> response) {

                // A detached fragment has no activity, so the reply is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String responsestring = null;
                        // Any exception, such as a missing key or a non-JSON body, is swallowed
                        // and the views stay as they were.
                        try {
                            responsestring = response.body().string();
                            // New lists are assigned before the status check, so any reply that
                            // gets this far empties the fields; views built earlier keep the lists
                            // they were given.
                            imagesList = new ArrayList<String>();
                            imagesListID = new ArrayList<String>();
                            JSONObject jsonObj = new JSONObject(responsestring);
                            String status = jsonObj.getString("Status");
                            if (status.equals("200")) {

                                getTempId = jsonObj.getInt("TemplateIDSelected");

                                JSONArray jsonArray = jsonObj.getJSONArray("TemplateList");
                                int signupJsonLength = jsonArray.length();
                                for (int i = 0; i < signupJsonLength; i++) {
                                    JSONObject signupJsonObject = jsonArray.getJSONObject(i);

                                    // Each entry appends to both lists together, which keeps their
                                    // indexes aligned.
                                    String TemplateID = signupJsonObject.getString("TemplateID");
                                    String TemplateURL = signupJsonObject.getString("TemplateURL");
                                    imagesList.add(TemplateURL);
                                    imagesListID.add(TemplateID);
                                }
                                // Tells calltemp to use getTempId rather than currentPos; e.g.
                                // TemplateIDSelected 3 becomes position 2 below.
                                loadTempId = true;
                                // selected template id turned into a list position
                                getTempId = getTempId - 1;
                                calltemp();

                            }

                        } catch (Exception e) {

                        }
                    }
                });

            }

            // Failures are not handled in this class.
            @Override
            public void error(String error) {
            }
        };
        ApiFactory.createService(getActivity(), ApiRequest.class).getTemplate(store).enqueue(callBack);
    }

    /**
     * Rebuilds pager and strip over the current imagesList and selects either the pending server
     * position or the intent position.
     */
    public void calltemp() {

        // An exception at any step, e.g. getActivity() returning null, stops the rebuild partway
        // with no report.
        try {

            imagesHorizontalList.setLayoutManager(mLayoutManager);
            imagesHorizontalList.setAdapter(hAdapter);
            hAdapter.notifyDataSetChanged();
            // Resets currentPos to the intent value, discarding any position chosen before this
            // call.
            currentPos = getActivity().getIntent().getIntExtra("selectedImgPos", 0);
            bgColor = (ZColor) getActivity().getIntent().getSerializableExtra("bgColor");

            if (bgColor == ZColor.WHITE) {
                mainLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            }

            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            adapter = new com.teltelin.stepper.templateview.ViewPagerAdapter(getActivity(), imagesList, mToolbar, imagesHorizontalList);
            mViewPager.setAdapter(adapter);

            // Unlike the first one, this listener also records the tapped position in currentPos.
            hAdapter = new HorizontalListAdapters(getActivity(), imagesList, new OnImgClick() {
                @Override
                public void onClick(int pos) {


                    mViewPager.setCurrentItem(pos, true);
                    // currentPos, the position onNext sends, changes on thumbnail taps and page
                    // swipes.
                    currentPos = pos;
                }
            });

            imagesHorizontalList.setLayoutManager(mLayoutManager);
            imagesHorizontalList.setAdapter(hAdapter);
            hAdapter.notifyDataSetChanged();

            // Page listeners are added, not replaced, so earlier ones keep running; since they
            // read the hAdapter field, they act on the newest adapter.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {

                    imagesHorizontalList.smoothScrollToPosition(pos);
                    hAdapter.setSelectedItem(pos);
                    // Swipes also update the position onNext will send.
                    currentPos = pos;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            // The server-selected position is used once and then cleared, so a later call falls
            // back to currentPos. currentPos itself is moved to that position.
            if (loadTempId) {
                currentPos = getTempId;
                hAdapter.setSelectedItem(getTempId);
                // Moving the pager may also fire onPageSelected, which sets currentPos to the same
                // value.
                mViewPager.setCurrentItem(getTempId);
                loadTempId = false;
            } else {
                hAdapter.setSelectedItem(currentPos);
                mViewPager.setCurrentItem(currentPos);
                loadTempId = false;
            }
        } catch (Exception e) {

        }


    }

    /**
     * Sends the chosen template ID with store through setTemplate; the reply is parsed on the UI
     * thread but changes none of this fragment's fields.
     */
    private void callcustSuccess(String tempid) {

        ErrorCallback.MyCallback<ResponseBody> callBack = new ErrorCallback.MyCallback<ResponseBody>(getActivity(), true) {
            @Override
            public void success(final Response<ResponseBody> response) {

                // Same detach guard as in callTempSuccess.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String responsestring = null;
                        try {
                            responsestring = response.body().string();
                            JSONObject jsonObj = new JSONObject(responsestring);

                            String status = jsonObj.getString("Status");
                            if (status.equals("200")) {
                            }

                        } catch (Exception e) {
                        }
                    }
                });


            }

            @Override
            public void error(String error) {
            }
        };

        ApiFactory.createService(getActivity(), ApiRequest.class).setTemplate(store, tempid).
                enqueue(callBack);
    }

}
