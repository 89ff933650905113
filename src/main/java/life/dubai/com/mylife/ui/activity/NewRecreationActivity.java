/*
 * Shows a menu of fifteen recreation categories, each a clickable row, and opens one shared list
 * screen for whichever row is tapped. The layout comes from initLayout, the rows are filled by
 * field binding, and initView then makes this activity the click listener of every row. onClick
 * turns the tapped row's id into a category number and passes it in the "number" extra, so
 * RecreationListActivity shows the list for that category.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import life.dubai.com.mylife.R;

public class NewRecreationActivity extends BaseActivity {
    /**
     * Each field is filled from the view with the same id when the layout is bound. initView
     * dereferences all fifteen, so an id missing from the layout stops the screen before any
     * listener is set.
     */
    @Bind(R.id.iv_recreation_ssp)
    LinearLayout iv_recreation_ssp;
    @Bind(R.id.iv_recreation_azp)
    LinearLayout iv_recreation_azp;
    @Bind(R.id.iv_recreation_cyx)
    LinearLayout iv_recreation_cyx;
    @Bind(R.id.iv_recreation_theme)
    LinearLayout iv_recreation_theme;
    @Bind(R.id.iv_recreation_game)
    LinearLayout iv_recreation_game;
    @Bind(R.id.iv_recreation_azrj)
    LinearLayout iv_recreation_azrj;
    @Bind(R.id.iv_recreation_sjyjclub)
    LinearLayout iv_recreation_sjyjclub;
    @Bind(R.id.iv_recreation_wjjq)
    LinearLayout iv_recreation_wjjq;
    @Bind(R.id.iv_recreation_school_club)
    LinearLayout iv_recreation_school_club;
    @Bind(R.id.iv_recreation_flea_market)
    LinearLayout iv_recreation_flea_market;
    @Bind(R.id.iv_recreation_collector)
    LinearLayout iv_recreation_collector;
    @Bind(R.id.iv_recreation_play_fans)
    LinearLayout iv_recreation_play_fans;
    @Bind(R.id.iv_recreation_wftch)
    LinearLayout iv_recreation_wftch;
    @Bind(R.id.iv_recreation_popcorn)
    LinearLayout iv_recreation_popcorn;
    @Bind(R.id.iv_recreation_kwb)
    LinearLayout iv_recreation_kwb;
    /**
     * Returns the layout id that BaseActivity inflates; every bound id must be present in this
     * layout.
     */
    @Override
    protected int initLayout() {
        return R.layout.home_new_recreation_activity;
    }

    /**
     * Registers this activity as the listener of all fifteen rows, so each tap ends up in onClick.
     * A row left out here would still be bound but would do nothing when tapped.
     */
    @Override
    protected void initView() {
        iv_recreation_ssp.setOnClickListener(this);
        iv_recreation_azp.setOnClickListener(this);
        iv_recreation_cyx.setOnClickListener(this);
        iv_recreation_theme.setOnClickListener(this);
        iv_recreation_game.setOnClickListener(this);
        iv_recreation_azrj.setOnClickListener(this);
        iv_recreation_sjyjclub.setOnClickListener(this);
        iv_recreation_wjjq.setOnClickListener(this);
        iv_recreation_school_club.setOnClickListener(this);
        iv_recreation_flea_market.setOnClickListener(this);
        iv_recreation_collector.setOnClickListener(this);
        iv_recreation_play_fans.setOnClickListener(this);
        iv_recreation_wftch.setOnClickListener(this);
        iv_recreation_popcorn.setOnClickListener(this);
        iv_recreation_kwb.setOnClickListener(this);

    }

    /**
     * Every case builds the same kind of intent and differs only in the "number" extra. The
     * numbers run from 129 to 143 in the order the rows are declared, so that extra alone tells
     * the list screen which category to load. Ids with no case fall through the switch and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first row, iv_recreation_ssp, maps to 129; each following row adds one.
            case R.id.iv_recreation_ssp:
                Intent intent = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent.putExtra("number",129);
                startActivity(intent);
                break;
            case R.id.iv_recreation_azp:
                Intent intent1 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent1.putExtra("number",130);
                startActivity(intent1);
                break;
            case R.id.iv_recreation_cyx:
                Intent intent2 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent2.putExtra("number",131);
                startActivity(intent2);
                break;
            case R.id.iv_recreation_theme:
                Intent intent3 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent3.putExtra("number",132);
                startActivity(intent3);
                break;
            case R.id.iv_recreation_game:
                Intent intent4 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent4.putExtra("number",133);
                startActivity(intent4);
                break;
            case R.id.iv_recreation_azrj:
                Intent intent5 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent5.putExtra("number",134);
                startActivity(intent5);
                break;
            case R.id.iv_recreation_sjyjclub:
                Intent intent6 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent6.putExtra("number",135);
                startActivity(intent6);
                break;
            case R.id.iv_recreation_wjjq:
                Intent intent7 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent7.putExtra("number",136);
                startActivity(intent7);
                break;
            case R.id.iv_recreation_school_club:
                Intent intent8 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent8.putExtra("number",137);
                startActivity(intent8);
                break;
            case R.id.iv_recreation_flea_market:
                Intent intent9 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent9.putExtra("number",138);
                startActivity(intent9);
                break;
            case R.id.iv_recreation_collector:
                Intent intent10 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent10.putExtra("number",139);
                startActivity(intent10);
                break;
            case R.id.iv_recreation_play_fans:
                Intent intent11 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent11.putExtra("number",140);
                startActivity(intent11);
                break;
            case R.id.iv_recreation_wftch:
                Intent intent12 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent12.putExtra("number",141);
                startActivity(intent12);
                break;
            case R.id.iv_recreation_popcorn:
                Intent intent13 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent13.putExtra("number",142);
                startActivity(intent13);
                break;
            // The last row, iv_recreation_kwb, maps to 143, which is 129 + 14. A new row needs its
            // own case and number here, as well as a binding and a listener.
            case R.id.iv_recreation_kwb:
                Intent intent14 = new Intent(NewRecreationActivity.this, RecreationListActivity.class);
                intent14.putExtra("number",143);
                startActivity(intent14);
                break;
        }
    }
}
