// Stand-in for the Rong IM kit's unread-count observer; the stand-in does not reach any IM service.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
