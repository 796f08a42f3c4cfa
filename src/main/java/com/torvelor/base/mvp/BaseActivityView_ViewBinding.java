package com.torvelor.base.mvp;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

/**
 * Binds the views every activity layout may hold. The toolbar is optional: a layout without one
 * leaves the field null.
 */
public class BaseActivityView_ViewBinding implements Unbinder {
    private BaseActivityView target;

    public BaseActivityView_ViewBinding(BaseActivityView target, View source) {
        this.target = target;
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseActivityView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
