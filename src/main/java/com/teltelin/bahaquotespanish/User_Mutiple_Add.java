/*
 * A portrait, title-less screen where tapping one text view slides a hidden linear layout in or
 * out. The click listener checks and flips the checkexpand flag, then passes "expand" or
 * "collapse" to expandOrCollapse. That method builds a 300 ms vertical translate animation and
 * changes the layout's visibility at the right moment.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class User_Mutiple_Add extends Activity {
    TextView clicktext;
    LinearLayout hide_linear1;
    /**
     * False while the panel is hidden and false at start, so the first tap expands. It flips on
     * each click rather than when the animation ends, so a tap during a running animation starts
     * the opposite one at once.
     */
    boolean checkexpand;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_multiple_layout);
        clicktext=(TextView)findViewById(R.id.clicktext);
        hide_linear1=(LinearLayout)findViewById(R.id.hide1);
        clicktext.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // When the else-if is reached its test is always true, so each click takes exactly
                // one branch.
                if(!checkexpand){
                    expandOrCollapse(hide_linear1,"expand");
                    checkexpand=true;
                }else if(checkexpand){
                    expandOrCollapse(hide_linear1,"collapse");
                    checkexpand=false;
                }
            }
        });
    }
    /**
     * Any string other than "expand" collapses. Visibility is changed on hide_linear1 rather than
     * on v, so the two must be the same view, as in the shown call.
     */
    public void expandOrCollapse(final View v,String exp_or_colpse) {

        TranslateAnimation anim = null;
        if(exp_or_colpse.equals("expand")){
            // The view starts one full height above its place and slides down to 0; for example, a
            // 200 px panel moves from -200 to 0. The panel is made visible first so that it is
            // drawn while it moves.
            anim = new TranslateAnimation(0.0f, 0.0f,-(v.getHeight()), 0.0f);
            hide_linear1.setVisibility(View.VISIBLE);
        }
        else{
            // The view slides up from 0 to minus its height, so a 200 px panel ends at -200.
            anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -(v.getHeight()));
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is set GONE only after the slide finishes, so it stays visible
                    // while moving and then gives up its layout space.
                    hide_linear1.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }

        anim.setDuration(300);
        // A factor of 0.5 gives a gentler speed-up than the default curve of 1.
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        v.startAnimation(anim);

    }


}
