// Stand-in for the TuSDK photo-filter editor's options; it does not reach any service. Only the
// component class matters: the display options have no effect on the inert editor.
package org.lasque.tusdk.impl.components.filter;

public class TuEditFilterOption {

    private Class<?> componentClazz = TuEditFilterFragment.class;

    public void setComponentClazz(Class<?> clazz) {
        componentClazz = clazz;
    }

    public void setEnableOnlineFilter(boolean enable) {
    }

    public void setDisplayFiltersSubtitles(boolean display) {
    }

    public void setEnableFiltersHistory(boolean enable) {
    }

    public void setShowResultPreview(boolean show) {
    }

    public void setAutoRemoveTemp(boolean autoRemove) {
    }

    /** A new instance of the component class (a TuEditFilterFragment subclass). */
    public TuEditFilterFragment fragment() {
        try {
            return (TuEditFilterFragment) componentClazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
