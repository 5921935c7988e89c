/*
 * Editing-filter screen whose back action closes the entire hosting activity instead of one step.
 */
package com.Jalrelin.fitting.user.base;

import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;

// 继承原有的编辑风格页面，进行重载
public class ExtendFilterFragment extends TuEditFilterFragment{
    // 按返回键返回
    @Override
    protected void handleBackButton() {
        getActivity().finish();
    }
}
