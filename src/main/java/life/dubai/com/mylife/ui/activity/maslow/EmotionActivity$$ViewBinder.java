/*
 * Connects EmotionActivity's toolBar, title, tabLayout and viewPager fields to the views with the
 * matching resource IDs, and disconnects them again. bind finds each required view in the source,
 * casts it to the field's type and assigns it. unbind sets the same four fields to null. bind has
 * to run before the activity uses any of these fields.
 */
package life.dubai.com.mylife.ui.activity.maslow;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EmotionActivity$$ViewBinder<T extends EmotionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time, naming the quoted field, if the layout has no view
        // with this ID, so a layout mismatch shows up here rather than as a null field later.
        view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
        target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
