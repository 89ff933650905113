/*
 * Connects ChangePhoneActivity's new-number field, next button and title to their layout views by
 * id. bind looks up each view with findRequiredView and casts it to the field's type with
 * castView. unbind nulls the same three fields.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name in the description string shows up in the error if the lookup or cast
        // fails.
        view = finder.findRequiredView(source, R.id.et_new_phone, "field 'et_new_phone'");
        target.et_new_phone = finder.castView(view, R.id.et_new_phone, "field 'et_new_phone'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
        target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind must be cleared here too.
        target.et_new_phone = null;
        target.bt_next = null;
        target.title = null;
    }
}
