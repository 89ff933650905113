/*
 * Shows one row per balance record: an icon chosen by the record type, the message, the signed
 * amount and the formatted creation time. convert maps types 1 and 3 to the top-up icon, 2 and 6
 * to the gift icon, 4 and 5 to the lucky-draw icon and 7 to the sign-in icon. It then hands off to
 * showView, which sets all of the row's text.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ZsRecordBean;
import life.dubai.com.mylife.utils.CommonUtil;

public class ZsRecordAdapter extends BaseQuickAdapter<ZsRecordBean.ResultBean.ListBean, BaseViewHolder> {
    public ZsRecordAdapter(int layoutResId, @Nullable List<ZsRecordBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZsRecordBean.ResultBean.ListBean item) {
        int type = item.getType();
        // A type outside 1 to 7 matches no case, so showView is not called for that row.
        switch (type) {
            case 1:
                showView(helper, item, R.mipmap.records_icon_topup);
                break;
            case 2:
                showView(helper, item, R.mipmap.records_icon_gift);
                break;
            case 3:
                showView(helper, item, R.mipmap.records_icon_topup);
                break;
            case 4:
                showView(helper, item, R.mipmap.records_icon_luckydraw);
                break;
            case 5:
                showView(helper, item, R.mipmap.records_icon_luckydraw);
                break;
            case 6:
                showView(helper, item, R.mipmap.records_icon_gift);
                break;
            case 7:
            showView(helper, item, R.mipmap.records_icon_signin);

                break;

        }

    }
    /**
     * Negative amounts already carry their minus sign and the rest get a plus, so -5 shows "-5", 0
     * shows "+0" and 10 shows "+10".
     */
    private void showView(BaseViewHolder helper, ZsRecordBean.ResultBean.ListBean item,int img){
        helper.setText(R.id.type_title, item.getMsg())
                .setText(R.id.record_num, item.getZsNum()<0?(item.getZsNum()+""):"+"+item.getZsNum())
                .setText(R.id.record_time, CommonUtil.dateFormat2(item.getCreateTime()))
                .setImageResource(R.id.type_icon,img);
    }
}
