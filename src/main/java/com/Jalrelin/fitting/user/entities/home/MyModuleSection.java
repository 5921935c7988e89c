/*
 * Wraps a ModuleBean as a list section: a header when its type equals "分组", labelled by its title.
 */
package com.Jalrelin.fitting.user.entities.home;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyModuleSection extends SectionEntity<ModuleBean> {
    public MyModuleSection(ModuleBean t) {
        super(TextUtils.equals(t.getModuleType(), "分组"), t.getTitle());
        this.t = t;
    }
}
