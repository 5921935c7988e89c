// Stand-in for the Rong IM kit's conversation screen: it does not reach any IM service and
// shows no messages.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class ConversationFragment extends Fragment {

    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
