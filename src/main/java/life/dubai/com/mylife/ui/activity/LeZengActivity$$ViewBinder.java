/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * bind looks up each of five ids and casts each view to its field's type. unbind sets the same
 * five fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import life.dubai.com.mylife.R;

public class LeZengActivity$$ViewBinder<T extends LeZengActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws with the given description when the id is not in the source
        // layout, so a missing view fails when binding rather than later as a null field.
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.give_back, "field 'back'");
        target.back = finder.castView(view, R.id.give_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.give_menu, "field 'menu'");
        target.menu = finder.castView(view, R.id.give_menu, "field 'menu'");
        view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    }

    @Override
    public void unbind(T target) {
        // After this every bound field is null, so code that runs later must check these views
        // before using them.
        target.smartRefresh = null;
        target.recyclerView = null;
        target.back = null;
        target.menu = null;
        target.rlTitleBar = null;
    }
}
