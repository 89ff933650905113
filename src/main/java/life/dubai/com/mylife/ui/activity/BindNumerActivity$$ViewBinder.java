/*
 * Connects each of BindNumerActivity's view fields to its layout view, and later releases those
 * references. bind runs the same two-step pattern for every field: findRequiredView looks up the
 * id in source, then castView casts the view to the field's declared type. ButterKnife's Finder
 * throws if a required view is missing, so a layout without one of these ids fails here. unbind
 * nulls the same seven fields so the activity stops holding its views.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class BindNumerActivity$$ViewBinder<T extends BindNumerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field, so a lookup or cast failure reports which
        // field could not be bound.
        view = finder.findRequiredView(source, R.id.close_bind, "field 'closeBind'");
        target.closeBind = finder.castView(view, R.id.close_bind, "field 'closeBind'");
        view = finder.findRequiredView(source, R.id.et_bind_input, "field 'et_bind_input'");
        target.et_bind_input = finder.castView(view, R.id.et_bind_input, "field 'et_bind_input'");
        view = finder.findRequiredView(source, R.id.btn_bind_requestcode, "field 'btn_bind_requestcode'");
        target.btn_bind_requestcode = finder.castView(view, R.id.btn_bind_requestcode, "field 'btn_bind_requestcode'");
        view = finder.findRequiredView(source, R.id.et_bind_code, "field 'et_bind_code'");
        target.et_bind_code = finder.castView(view, R.id.et_bind_code, "field 'et_bind_code'");
        view = finder.findRequiredView(source, R.id.btn_bind_number, "field 'btn_bind_number'");
        target.btn_bind_number = finder.castView(view, R.id.btn_bind_number, "field 'btn_bind_number'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ll_bind_rootview, "field 'll_bind_rootview'");
        target.ll_bind_rootview = finder.castView(view, R.id.ll_bind_rootview, "field 'll_bind_rootview'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here; a field added to one method needs a matching
        // line in the other.
        target.closeBind = null;
        target.et_bind_input = null;
        target.btn_bind_requestcode = null;
        target.et_bind_code = null;
        target.btn_bind_number = null;
        target.title = null;
        target.ll_bind_rootview = null;
    }
}
