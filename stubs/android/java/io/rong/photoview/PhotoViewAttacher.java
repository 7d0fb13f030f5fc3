// Stand-in for RongCloud IM's bundled io.rong.photoview.PhotoViewAttacher: the served PhotoView 1.2.4
// attacher, whose OnPhotoTapListener also hears taps outside the photo. OnViewTapListener is the
// served one, inherited.
package io.rong.photoview;

import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
        // PhotoView 1.2.4 passes a tap to the view-tap listener only when no photo tap took it.
        super.setOnViewTapListener((view, x, y) -> {
            if (photoTapListener != null) photoTapListener.onOutsidePhotoTap();
            if (viewTapListener != null) viewTapListener.onViewTap(view, x, y);
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
        super.setOnPhotoTapListener(listener == null ? null : listener::onPhotoTap);
    }

    @Override
    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }
}
