/*
 * Links ReplyActivity's five view fields to views in its layout and clears them again. bind looks
 * up each id through the Finder and casts the view to the field's type. The description string,
 * such as "field 'toolBar'", only labels the error raised when the view is missing or has the
 * wrong type. unbind nulls the same fields, so the activity stops holding those views.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import life.dubai.com.mylife.R;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field takes two steps: a required lookup that fails when the id is absent, then a
        // cast that fails when the view is not of the field's class.
        View view = (View) finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
        target.toolBar = (Toolbar) finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
        View view1 = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
        target.title = (TextView) finder.castView(view1, R.id.toolbar_title, "field 'title'");
        View view2 = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view2, R.id.smart_refresh, "field 'smartRefresh'");
        View view3 = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view3, R.id.recycler_view, "field 'recyclerView'");
        View view4 = (View) finder.findRequiredView(source, R.id.reply, "field 'reply'");
        target.reply = (TextView) finder.castView(view4, R.id.reply, "field 'reply'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields bind set. Afterwards smartRefresh reads null, which
        // is why the network callbacks check it before use.
        target.toolBar = null;
        target.title = null;
        target.smartRefresh = null;
        target.recyclerView = null;
        target.reply = null;
    }
}
