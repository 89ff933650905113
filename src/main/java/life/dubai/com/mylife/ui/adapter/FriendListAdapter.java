/*
 * Backs a ListView of friends with one row per FriendBean.ResultBean, reading the caller's list on
 * every call, and reuses recycled rows through a holder kept in the row's tag.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendBean;

/**
 * The friends list: each friend's avatar and name. The caller fills the same list and notifies.
 */
public class FriendListAdapter extends BaseAdapter {
    private final List<FriendBean.ResultBean> list;
    private final Context context;

    public FriendListAdapter(List<FriendBean.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FriendBean.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is free, so the layout is inflated and its two
        // views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_list, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_friend_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_friend_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, which saves the findViewById calls.
            holder = (ViewHolder) convertView.getTag();
        }
        FriendBean.ResultBean friend = list.get(position);
        holder.name.setText(friend.getUsersname());
        // Each bind starts a Glide load of this friend's avatar URL into the row's ImageView, so a
        // recycled row is given the new friend's picture.
        Glide.with(context).load(friend.getHeadimg()).into(holder.head);
        return convertView;
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
    }
}
