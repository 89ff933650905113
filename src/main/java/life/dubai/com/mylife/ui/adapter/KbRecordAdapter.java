/*
 * Binds kb record rows. The type decides the icon and whether the hint block shows, then showView
 * writes the message, the signed amount, the formatted time and the icon.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.KbRecordBean;
import life.dubai.com.mylife.utils.CommonUtil;

public class KbRecordAdapter extends BaseQuickAdapter<KbRecordBean.ResultBean.ListBean, BaseViewHolder> {


    public KbRecordAdapter(int layoutResId, @Nullable List<KbRecordBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KbRecordBean.ResultBean.ListBean item) {
        int type = item.getType();
        // Type 1 (a gift) and type 2 (an exchange for diamonds, with the top-up icon as in the
        // diamond records) fill in the row; type 2 also hides the hint block. Other types change nothing.
        switch (type) {
            case 1:
                helper.getView(R.id.ll_hint_view).setVisibility(View.VISIBLE);
                showView(helper,item,R.mipmap.records_icon_gift);
                break;
            case 2:
                helper.getView(R.id.ll_hint_view).setVisibility(View.GONE);
                showView(helper,item,R.mipmap.records_icon_topup);
                break;
        }
    }

    private void showView(BaseViewHolder helper, KbRecordBean.ResultBean.ListBean item,int img) {
        // A negative amount prints with its own minus sign; zero or more gets a "+" prefix, so -1
        // shows "-1" and 3 shows "+3".
        helper.setText(R.id.type_title, item.getMsg())
                .setText(R.id.record_num, item.getKbNum()<0.00?""+item.getKbNum():"+"+item.getKbNum())
                .setText(R.id.record_time, CommonUtil.dateFormat2(item.getCreateTime()))
                .setImageResource(R.id.type_icon,img);
    }
}
