/*
 * Fills the third-level navigation grid: each cell loads the bean's typeImg URL into the icon
 * through Glide and shows its typeName as the label. A new view is inflated on every getView call,
 * and convertView is not reused.
 */
package life.dubai.com.mylife.ui.adapter.maslow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ThreeQueryBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.ui.adapter.BasicAdapter2;
import life.dubai.com.mylife.utils.LogUtil;

/**
 * 马斯洛三级设置导航图标
 */

public class IconAdapter extends BasicAdapter2<ThreeQueryBean.ResultBean> {
    public IconAdapter(ArrayList<ThreeQueryBean.ResultBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(App.getContext(), R.layout.item_grid_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.gift_icon);
        TextView icon_name = (TextView) view.findViewById(R.id.icon_name);
        LogUtil.e("icon_size",""+list.size());
        // Glide loads the image asynchronously, so the icon can appear after the view has been
        // returned.
        Glide.with(App.getContext())
                            .load(list.get(position).getTypeImg())
                            .into(icon);
        icon_name.setText(list.get(position).getTypeName());
        return view;
    }
}
