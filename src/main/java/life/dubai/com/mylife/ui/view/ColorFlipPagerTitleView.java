package life.dubai.com.mylife.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A MagicIndicator tab title whose text colour flips between the normal and the selected colour
 * as its page is selected or left (CommonNavigator tells it through onSelected / onDeselected).
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
}
