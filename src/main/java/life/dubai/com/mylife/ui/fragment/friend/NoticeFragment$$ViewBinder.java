/*
 * Attaches NoticeFragment's enrollManager field to the enroll_manager view and nulls it on unbind.
 * ButterKnife's findRequiredView fails when the id is missing, and castView fails when the view is
 * not a RelativeLayout.
 */
package life.dubai.com.mylife.ui.fragment.friend;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
    

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.enroll_manager, "field 'enrollManager'");
        target.enrollManager = (RelativeLayout) finder.castView(view, R.id.enroll_manager, "field 'enrollManager'");
    }

    @Override
    public void unbind(T target) {
        target.enrollManager = null;
    }
}
