/*
 * Adapts diet items into list rows. Each call inflates a fresh item_diet view, fills in the shop
 * name, price and feature tag from the item at that position, and loads its image through
 * ImageLoader.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.DietBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;

public class DietAdapter extends BasicAdapter<DietBean.ResultBean.DietlistBean> {
    public DietAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every row starts from a fresh layout and a price hidden
        // below can never carry over to another row.
        View view = View.inflate(App.getContext(), R.layout.item_diet,null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_dietl_icon);
        TextView price = (TextView) view.findViewById(R.id.tv_dietl_price);
        TextView title = (TextView) view.findViewById(R.id.tv_dietl_title);
        TextView tag = (TextView) view.findViewById(R.id.tv_dietl_tag);
        DietBean.ResultBean.DietlistBean dietlistBean = list.get(position);
        title.setText(dietlistBean.getShopname());
        // A price of zero hides the price text; INVISIBLE keeps its space, so the row layout does
        // not shift.
        if(dietlistBean.getPrice() == 0){
            price.setVisibility(View.INVISIBLE);
        }else{
            price.setText("￥"+dietlistBean.getPrice()+"元/每人");
        }
        tag.setText(dietlistBean.getFerture());
        ImageLoader.getInstance().displayImage(dietlistBean.getImgurl(), icon, ImageLoaderOptions.list_options);
        return view;
    }
}
