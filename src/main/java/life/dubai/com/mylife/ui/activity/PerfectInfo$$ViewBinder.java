/*
 * Binds PerfectInfo's sex radio group, its two buttons, the next button and the nickname field by
 * id, and clears all five on unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class PerfectInfo$$ViewBinder<T extends PerfectInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent, but every id is required; a missing one stops binding with the
   * quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'man'");
    target.man = finder.castView(view, R.id.rb_man, "field 'man'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'woman'");
    target.woman = finder.castView(view, R.id.rb_woman, "field 'woman'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.pet_name, "field 'etPetName'");
    target.etPetName = finder.castView(view, R.id.pet_name, "field 'etPetName'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once the layout is gone.
   */
  @Override public void unbind(T target) {
    target.rgSex = null;
    target.man = null;
    target.woman = null;
    target.next = null;
    target.etPetName = null;
  }
}
