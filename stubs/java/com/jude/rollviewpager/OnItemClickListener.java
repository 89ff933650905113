// Stand-in for RollViewPager 1.x: told which page (the adapter position) of a RollPagerView was clicked.
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
