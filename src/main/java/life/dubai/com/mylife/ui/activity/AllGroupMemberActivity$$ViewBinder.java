/*
 * Looks up eight views by resource id in the source and stores each in the matching field of an
 * AllGroupMemberActivity, and unbind clears those same fields again. Call bind before the activity
 * reads any of these fields, and call unbind once the views are no longer needed.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class AllGroupMemberActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.AllGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found as required and then cast to the field's type. The quoted field name is
    // what findRequiredView reports if the id is not found in the source.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.leader_head, "field 'leaderHead'");
    target.leaderHead = finder.castView(view, R.id.leader_head, "field 'leaderHead'");
    view = finder.findRequiredView(source, R.id.leader_name, "field 'leaderName'");
    target.leaderName = finder.castView(view, R.id.leader_name, "field 'leaderName'");
    view = finder.findRequiredView(source, R.id.leader_view, "field 'leaderView'");
    target.leaderView = finder.castView(view, R.id.leader_view, "field 'leaderView'");
    view = finder.findRequiredView(source, R.id.leader_group_leader, "field 'groupLeader'");
    target.groupLeader = finder.castView(view, R.id.leader_group_leader, "field 'groupLeader'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's network callbacks can see smartRefresh as null, which is why they
    // check it before closing the load-more footer.
    target.toolBar = null;
    target.title = null;
    target.smartRefresh = null;
    target.recyclerView = null;
    target.leaderHead = null;
    target.leaderName = null;
    target.leaderView = null;
    target.groupLeader = null;
  }
}
