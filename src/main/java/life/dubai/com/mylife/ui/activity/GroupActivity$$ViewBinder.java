/*
 * Binds the eight view fields of GroupActivity to the views with matching ids in the given source,
 * and clears them again on unbind. bind looks each id up as a required view and casts it to the
 * field's declared type, in the same order as the fields are declared; unbind nulls the same eight
 * fields so the activity no longer holds those views.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import life.dubai.com.mylife.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is passed so
        // that the failure names the missing field; castView then casts to the target field's
        // type, so a view of another type would fail here as well.
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.is_join, "field 'is_join'");
        target.is_join = finder.castView(view, R.id.is_join, "field 'is_join'");
        view = finder.findRequiredView(source, R.id.btn_join_group, "field 'btnJoinGroup'");
        target.btnJoinGroup = finder.castView(view, R.id.btn_join_group, "field 'btnJoinGroup'");
        view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease'");
        target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
        view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'mNestedScrollView'");
        target.mNestedScrollView = finder.castView(view, R.id.nested_scroll_view, "field 'mNestedScrollView'");
        view = finder.findRequiredView(source, R.id.group_bg, "field 'groupBg'");
        target.groupBg = finder.castView(view, R.id.group_bg, "field 'groupBg'");
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
    }

    @Override
    public void unbind(T target) {
        // Must cover the same fields as bind; a field bound there but not cleared here would keep
        // its view reachable from the target after unbind.
        target.smartRefresh = null;
        target.recyclerView = null;
        target.is_join = null;
        target.btnJoinGroup = null;
        target.btnRelease = null;
        target.mNestedScrollView = null;
        target.groupBg = null;
        target.more = null;
    }
}
