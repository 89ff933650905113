/*
 * Binds jd record rows. Each record's type picks an icon, then showView fills in the message, the
 * signed amount, the formatted time and that icon.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.JdRecordBean;
import life.dubai.com.mylife.utils.CommonUtil;

public class JdRecordAdapter extends BaseQuickAdapter<JdRecordBean.ResultBean.ListBean, BaseViewHolder> {


    public JdRecordAdapter(int layoutResId, @Nullable List<JdRecordBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JdRecordBean.ResultBean.ListBean item) {
        // Types 1 to 9 each map to one icon, with 4 and 6 sharing the gift icon. Any other type
        // skips showView, so that row is not filled in at all.
        int type = item.getType();
        switch (type) {
            case 1:
                showView(helper, item,R.mipmap.get_icon_reg);
                break;
            case 2:
                showView(helper, item,R.mipmap.records_icon_invitation);
                break;
            case 3:
                showView(helper, item,R.mipmap.records_icon_release);
                break;
            case 4:
                showView(helper, item,R.mipmap.records_icon_gift);
                break;
            case 5:
                showView(helper, item,R.mipmap.records_icon_luckydraw);
                break;
            case 6:
                showView(helper, item,R.mipmap.records_icon_gift);
                break;
            case 7:
                showView(helper, item,R.mipmap.records_icon_signin);
                break;
            case 8:
                showView(helper, item,R.mipmap.records_icon_forwarding);
                break;
            case 9:
                showView(helper, item,R.mipmap.records_icon_browse);
                break;
        }
    }

    private void showView(BaseViewHolder helper, JdRecordBean.ResultBean.ListBean item,int img) {
        // Negative amounts already carry their minus sign, while zero and positive ones get a
        // plus: -5 shows "-5", 0 shows "+0" and 12 shows "+12".
        helper.setText(R.id.type_title, item.getMsg())
                .setText(R.id.record_num, item.getJdNum()<0?""+item.getJdNum():"+"+item.getJdNum())
                .setText(R.id.record_time, CommonUtil.dateFormat2(item.getCreateTime()))
                .setImageResource(R.id.type_icon,img);
    }
}
