package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one attached picture (a camera shot or a picked image) in a row of attachments. The
 * picture is scaled to fit inside the view and keeps its proportions.
 */
public class SingleShotImageView extends ImageView {

    public SingleShotImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
