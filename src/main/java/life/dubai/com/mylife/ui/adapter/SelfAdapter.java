/*
 * Shows one image per row: each row's image URL comes from the adapter's string list and is handed
 * to the Universal Image Loader singleton with the shared list display options.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;

public class SelfAdapter extends BasicAdapter<String>{

    public SelfAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(App.getContext(), R.layout.item_self,null);
        ImageView pictrue = (ImageView) convertView.findViewById(R.id.iv_self_pictrue);

        // The string at this position is the image URL itself, passed on without any parsing.
        String imgUrl = list.get(position);

        ImageLoader.getInstance().displayImage(imgUrl,pictrue, ImageLoaderOptions.list_options);


        return convertView;
    }
}
