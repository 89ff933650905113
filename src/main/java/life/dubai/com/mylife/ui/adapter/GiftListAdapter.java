/*
 * Binds gift ranking rows. Each entry shows a head image loaded with Glide, a pet name, the amount
 * spent and a "NO." rank label whose color marks the top three. The adapter library calls convert
 * once per bound row with that row's item.
 */
package life.dubai.com.mylife.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GiftListBean;
import life.dubai.com.mylife.globle.App;

public class GiftListAdapter extends BaseQuickAdapter<GiftListBean.ResultBean.EveryPageBean,BaseViewHolder> {


    /**
     * Holds the same list reference that is passed to the superclass.
     */
    private final List<GiftListBean.ResultBean.EveryPageBean> data;

    public GiftListAdapter(int layoutResId, @Nullable List<GiftListBean.ResultBean.EveryPageBean> data) {
        super(layoutResId, data);
        this.data = data;
    }
    @Override
    protected void convert(BaseViewHolder helper,GiftListBean.ResultBean.EveryPageBean item) {
        Glide.with(App.getContext()).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.pet_name,item.getPetName());
        // Diamonds take priority. A nonzero zs count shows the diamond spend; otherwise the jd
        // count is shown, so zs 0 with jd 50 shows the gold-bean text with 50.
        if(item.getZs()!=0){
            helper.setText(R.id.zs_num,"消费"+item.getZs()+"钻石");
        }else {
            helper.setText(R.id.zs_num,"消费"+item.getJd()+"金豆");
        }
        TextView textView = helper.getView(R.id.rank);
        textView.setText("NO."+item.getOm());
        // Ranks 1 to 3 each get their own color. Any other rank, including 0 or a negative value,
        // falls to grey #999999.
        switch (item.getOm()){
            case 1:
                textView.setTextColor(Color.parseColor("#f42b2b"));
                break;
            case 2:
                textView.setTextColor(Color.parseColor("#f4c02b"));
                break;
            case 3:
                textView.setTextColor(Color.parseColor("#e3832e"));
                break;
            default:
                textView.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }
}
