/*
 * Binds evaluation rows with the content text, the creation time formatted by
 * CommonUtil.dateFormat3, and the author's head image loaded by Glide into head_img. The adapter
 * library calls convert once per bound row.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EvaluateBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;

public class MoreEvaluateAdapter extends BaseQuickAdapter<EvaluateBean.ResultBean.ListBean,BaseViewHolder> {


    public MoreEvaluateAdapter(int layoutResId, @Nullable List<EvaluateBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.ResultBean.ListBean item) {
        helper.setText(R.id.evaluate_info,item.getConTent())
                .setText(R.id.evaluate_time, CommonUtil.dateFormat3(item.getCreateTime()));
        // Because Glide is given the application context, the load is tied to the application's
        // lifecycle rather than to the screen showing the list.
        Glide.with(App.getContext()).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.head_img));
    }
}
