// Stand-in for RongCloud IM's bundled io.rong.photoview.PhotoView: the served PhotoView 1.2.4 view.
package io.rong.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
