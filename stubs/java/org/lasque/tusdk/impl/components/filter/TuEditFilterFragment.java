// Stand-in for the TuSDK photo-filter editor screen; it does not reach any service. The editor is
// inert: it shows nothing and never reports an edit to its delegate.
package org.lasque.tusdk.impl.components.filter;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuEditFilterFragment extends TuFragment {

    private Bitmap image;
    private TuEditFilterFragmentDelegate delegate;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setDelegate(TuEditFilterFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    /** The editor's back button would call this; the inert editor has none. */
    protected void handleBackButton() {
    }

    public interface TuEditFilterFragmentDelegate {
        void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result);

        boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }
}
