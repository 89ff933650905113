/*
 * Renders a record list in which each row shows a message, a signed amount, a formatted creation
 * time and an icon chosen by the record's type. Each call inflates a fresh row and fills it from
 * the list entry at that position. A zero amount hides the row's hint view instead of filling it.
 * Types 1 to 7 share the same fill steps and differ only in the icon drawable.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ZsRecordBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;

public class ZsDetailsListAdapter extends BasicAdapter2<ZsRecordBean.ResultBean.ListBean> {
    public ZsDetailsListAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so a hint view hidden for a zero-amount record
        // cannot carry over into another record's row.
        View convertView2 = View.inflate(App.getContext(), R.layout.item_record, null);

        LinearLayout ll_hint_view = (LinearLayout) convertView2.findViewById(R.id.ll_hint_view);
        ImageView type_icon = (ImageView) convertView2.findViewById(R.id.type_icon);
        TextView type_title = (TextView) convertView2.findViewById(R.id.type_title);
        TextView record_time = (TextView) convertView2.findViewById(R.id.record_time);
        TextView record_num = (TextView) convertView2.findViewById(R.id.record_num);

        ZsRecordBean.ResultBean.ListBean recordsBean = list.get(position);
        // Icons by type: 1 and 3 use the top-up icon, 2, 6 and 7 the gift icon, and 4 and 5 the
        // lucky-draw icon. A type outside 1 to 7 matches no case, and the row is returned with
        // only the layout's own content.
        switch (recordsBean.getType()) {

            case 1:
                // A record with a zero amount gets none of its fields written; only ll_hint_view
                // is set to GONE.
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    // Negative amounts already carry their minus sign, so only the others get a
                    // plus prefix: -5 shows "-5" and 5 shows "+5".
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    // The creation time is formatted through CommonUtil.dateFormat2, the same call
                    // every case uses.
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    type_icon.setImageResource(R.mipmap.records_icon_topup);

                }

                break;

            case 2:
                // Same zero-amount rule and fill steps as type 1; only the icon differs.
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    type_icon.setImageResource(R.mipmap.records_icon_gift);

                }

                break;
            case 3:
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    // Type 3 reuses the top-up icon of type 1.
                    type_icon.setImageResource(R.mipmap.records_icon_topup);

                }

                break;
            case 4:
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    // Types 4 and 5 both show the lucky-draw icon.
                    type_icon.setImageResource(R.mipmap.records_icon_luckydraw);

                }

                break;
            case 5:
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    type_icon.setImageResource(R.mipmap.records_icon_luckydraw);

                }

                break;
            case 6:
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    // Types 6 and 7 reuse the gift icon of type 2.
                    type_icon.setImageResource(R.mipmap.records_icon_gift);

                }

                break;
            case 7:
                if (recordsBean.getZsNum() == 0) {
                    ll_hint_view.setVisibility(View.GONE);
                } else {
                    type_title.setText(recordsBean.getMsg());
                    record_num.setText(recordsBean.getZsNum() < 0 ? recordsBean.getZsNum() + "" : "+" + recordsBean.getZsNum());
                    record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                    type_icon.setImageResource(R.mipmap.records_icon_gift);

                }

                break;
        }
        // Returns the newly inflated row; the convertView passed in is not used.
        return convertView2;

    }
}
