/*
 * Builds one list row per record for a BasicAdapter2 list. Each row shows a title, a signed
 * amount, a formatted time and an icon. The record's type code chooses the icon, and it also
 * chooses whether the title comes from the record's message or from fixed text.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.JdRecordBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;

public class JdDetailsListAdapter extends BasicAdapter2<JdRecordBean.ResultBean.ListBean> {

    public JdDetailsListAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled and each call pays for a full layout inflation.
        View view = View.inflate(App.getContext(), R.layout.item_record, null);
        ImageView type_icon = (ImageView) view.findViewById(R.id.type_icon);
        TextView type_title = (TextView) view.findViewById(R.id.type_title);
        TextView record_time = (TextView) view.findViewById(R.id.record_time);
        TextView record_num = (TextView) view.findViewById(R.id.record_num);
        // The list field comes from BasicAdapter2; position must be a valid index into it, or get
        // throws.
        JdRecordBean.ResultBean.ListBean recordsBean = list.get(position);
        int type = recordsBean.getType();
        // Type codes 1 to 9 differ only in their icon, except that type 3 also uses a fixed title.
        // Types 1 and 5 share records_icon_luckydraw, and types 4 and 6 share records_icon_gift.
        switch (type) {
            case 1:
                type_title.setText(recordsBean.getMsg());
                // A negative amount already prints its own minus sign, so only zero and positive
                // values get a "+" added. For example, -3 shows "-3", 0 shows "+0" and 12 shows
                // "+12". Every case below repeats this same rule.
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                // The time goes through CommonUtil.dateFormat2, the same formatter
                // ReplyDetailsAdapter uses for comment dates.
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_luckydraw);
                break;
            case 2:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_invitation);
                break;
            case 3:
                // Type 3 is the only case that ignores getMsg and always shows this fixed title.
                type_title.setText("发布文章");
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_release);
                break;
            case 4:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_gift);
                break;
            case 5:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_luckydraw);
                break;
            case 6:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_gift);
                break;
            case 7:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_signin);
                break;
            case 8:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_forwarding);
                break;
            case 9:
                type_title.setText(recordsBean.getMsg());
                record_num.setText(recordsBean.getJdNum() < 0 ? "" + recordsBean.getJdNum() : "+" + recordsBean.getJdNum());
                record_time.setText(CommonUtil.dateFormat2(recordsBean.getCreateTime()));
                type_icon.setImageResource(R.mipmap.records_icon_browse);
                break;
            // Any type outside 1 to 9 leaves the inflated row untouched, showing whatever the
            // layout defines for icon, title, time and amount.
            default:
                break;
        }
        return view;
    }
}
