/*
 * Runs an endlessly looping image carousel with a row of dot indicators. The adapter reports
 * Integer.MAX_VALUE pages and maps each position onto the four images by remainder. The pager
 * starts near the middle so it can scroll either way for a very long time. A background thread
 * advances one page every three seconds through the UI thread until onDestroy clears isRunning.
 * The page listener keeps one dot enabled and tracks it in PointionId.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import life.dubai.com.mylife.R;

/**
 * 使用ViewPager实现图片轮播
 */
public class HomeWork extends Activity implements View.OnClickListener {

    private ViewPager vp_home;
    private LinearLayout points;
    private Context mContext;
    private ArrayList<ImageView> arrayList;

    /**
     * Index of the enabled dot; it starts at 0 to match the dot enabled in initView.
     */
    private int PointionId = 0;
    /**
     * The carousel thread checks this before each sleep; onDestroy clears it to end the loop.
     */
    private boolean isRunning = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_work);
        mContext = this;
        initView();
        autoPlay();
    }
    private void autoPlay() {

        new Thread(){

            @Override
            public void run() {
                while(isRunning){
                    try {
                        // The thread sleeps before each advance, so the first switch comes three
                        // seconds after start. After isRunning is cleared, it may still make one
                        // more.
                        Thread.sleep(3000);
                        // Pager changes must run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("切换到下一页");
                                vp_home.setCurrentItem(vp_home.getCurrentItem()+1);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();
        
    }
    private void initView() {
        vp_home = (ViewPager) findViewById(R.id.vp_home);
        points = (LinearLayout) findViewById(R.id.points);
        initData();
        vp_home.setAdapter(new MyAdapter());
        vp_home.setOnPageChangeListener(new MyPageChangeListener());
        points.getChildAt(0).setEnabled(true);
        // Aligns the start to a multiple of the image count so that it shows image 0:
        // Integer.MAX_VALUE/2 is 1073741823, which leaves remainder 3 when divided by 4, so the
        // start is 1073741820.
        int offset = Integer.MAX_VALUE/2%arrayList.size();
        vp_home.setCurrentItem(Integer.MAX_VALUE/2-offset);
    }

    @Override
    public void onClick(View view) {

    }
    class MyPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Reduces the huge pager position to a dot index; for example, 1073741821 gives 1.
            int newPosition = i % arrayList.size();
            points.getChildAt(PointionId).setEnabled(false);
            points.getChildAt(newPosition).setEnabled(true);
            PointionId = newPosition;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private void initData() {
        int imageId[] = {R.mipmap.work_banner_one,R.mipmap.work_banner_one,R.mipmap.work_banner_one,R.mipmap.work_banner_one};
        arrayList = new ArrayList<>();
        for (int i=0;i<imageId.length;i++){
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(imageId[i]);
            arrayList.add(imageView);

            ImageView point = new ImageView(mContext);
            point.setBackgroundResource(R.drawable.points_selector);

            // Dots are 18 by 18 pixels, with a 23-pixel left margin on every dot after the first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);

            if(i!=0){
                params.leftMargin=23;
            }
            point.setLayoutParams(params);
            point.setEnabled(false);
            points.addView(point);
        }
    }


    class MyAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView instance serves every position with that remainder.
            int newposition = position%arrayList.size();
            container.addView(arrayList.get(newposition));
            return arrayList.get(newposition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        isRunning=false;
        super.onDestroy();
    }
}
