/*
 * Builds one comment row per entry in a BasicAdapter list, showing the commenter's pet name and
 * head image, the formatted creation date and the comment text. A new row is inflated on every
 * call, and convertView is not reused.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CommentBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.CommonUtil;

public class ReplyDetailsAdapter extends BasicAdapter<CommentBean.ResultBean.ListBean> {

    public ReplyDetailsAdapter(ArrayList commentDatas) {
        super(commentDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(App.getContext(), R.layout.item_replydetails_view, null);
        ImageView pic = (ImageView) view.findViewById(R.id.iv_comment_pic);
        TextView nickName = (TextView) view.findViewById(R.id.tv_comment_name);
        TextView date = (TextView) view.findViewById(R.id.tv_comment_date);
        TextView info = (TextView) view.findViewById(R.id.tv_comment_info);
        Button button = (Button) view.findViewById(R.id.bt_reply);
        // The list field comes from BasicAdapter, and position must index into it.
        CommentBean.ResultBean.ListBean listBean = list.get(position);
        // getUsers must be non-null for every entry, because both the name and the image read from
        // it.
        nickName.setText(listBean.getUsers().getPetName());
        // Universal Image Loader loads the head image asynchronously into pic using the shared
        // list_options.
        ImageLoader.getInstance().displayImage(listBean.getUsers().getHeadImg(), pic, ImageLoaderOptions.list_options);
        // Uses the same dateFormat2 formatting as JdDetailsListAdapter's record times.
        date.setText(CommonUtil.dateFormat2(listBean.getGmtCreate()));
        info.setText(listBean.getInfo());
        return view;
    }
}
