// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker.bean.ImageItem).
// Not the library: a small working replacement with only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: its file path. Two items are the same image when their paths match. */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
