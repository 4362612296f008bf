/*
 * An activity whose single button toggles a container between visible and GONE, changing the
 * button caption to Show or Hide to match.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HideView extends Activity implements View.OnClickListener{
    private View mViewGroup;
    private Button mButton;
    private boolean viewGroupIsVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_view);
        mViewGroup = findViewById(R.id.viewsContainer);
        mButton = (Button) findViewById(R.id.button);
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(viewGroupIsVisible) {
            // GONE, unlike INVISIBLE, also frees the container's space in the layout.
            mViewGroup.setVisibility(View.GONE);
            mButton.setText("Show");
        } else {
            mViewGroup.setVisibility(View.VISIBLE);
            mButton.setText("Hide");
        }
        // The flag flips after the branch, so it holds the state just applied when the next click
        // arrives.
        viewGroupIsVisible = !viewGroupIsVisible;
    }
}
