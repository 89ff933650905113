/*
 * RecyclerView adapter on top of BaseRecyclerAdapter that shows the pet name of each enrolled
 * user. The base class calls onCreate to build holders and onBind with each holder, its data
 * position and the matching ListBean.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EnrollUserBean;
import life.dubai.com.mylife.utils.LogUtil;

public class NoSelectEnrollAdapter extends BaseRecyclerAdapter<EnrollUserBean.ResultBean.ListBean> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        LogUtil.e("onCreate", "走到了onCreate");
        // The context is stored from the most recent parent on every holder creation.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enroll_user, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, EnrollUserBean.ResultBean.ListBean data) {
        LogUtil.e("onBind", "走到了onBind");
        // Holders not of type MyHolder are skipped, so only rows built by onCreate get a name.
        if (viewHolder instanceof MyHolder) {
            ((MyHolder) viewHolder).name.setText(data.getPetName());
            LogUtil.e("onBind", data.getPetName());
        }
    }

    /**
     * Extends the base class's Holder and looks up its views once per created row, so onBind
     * avoids repeated findViewById calls.
     */
    class MyHolder extends Holder {
        TextView name;
        ImageView icon;

        public MyHolder(View itemView) {
            super(itemView);
            LogUtil.e("MyHolder", "走到了MyHolder");
            name = (TextView) itemView.findViewById(R.id.enroll_user_name);
            icon = (ImageView) itemView.findViewById(R.id.enroll_user_icon);
        }
    }
}
