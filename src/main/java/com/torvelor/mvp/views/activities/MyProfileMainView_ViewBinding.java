/*
 * Binds MyProfileMainView's tab layout, pager and ad label by id at construction and sets them to
 * null in unbind, which throws if it is called a second time.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;
import com.google.android.material.tabs.TabLayout;

public class MyProfileMainView_ViewBinding extends BaseActivityView_ViewBinding {
    private MyProfileMainView target;

    public MyProfileMainView_ViewBinding(MyProfileMainView target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mainTabLy, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pagerMyProfile, "field 'mPager'", ViewPager.class);
        target.profileAdsLabel = Utils.findRequiredViewAsType(source, R.id.profile_ads_label, "field 'profileAdsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        MyProfileMainView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mPager = null;
        target.profileAdsLabel = null;

        super.unbind();
    }
}
