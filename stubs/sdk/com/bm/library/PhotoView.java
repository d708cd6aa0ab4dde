/*
 * Stand-in for the com.bm.library PhotoView, which no registry here serves: an ImageView that shows
 * its image whole (fit-centre) once enable() is called; the pinch zoom of the original is left out.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        setScaleType(ScaleType.FIT_CENTER);
    }
}
