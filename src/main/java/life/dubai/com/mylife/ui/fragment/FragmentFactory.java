/*
 * Maps a tab position from 0 to 7 to one of eight physiology fragments. Each fragment is created
 * on its first request and cached in a static field. Later calls with the same position return
 * that same instance, since nothing here resets the fields. Any other position yields null.
 */
package life.dubai.com.mylife.ui.fragment;

import android.support.v4.app.Fragment;

import life.dubai.com.mylife.ui.fragment.physiology.AirFragment;
import life.dubai.com.mylife.ui.fragment.physiology.DietFragment;
import life.dubai.com.mylife.ui.fragment.physiology.GarmentFragment;
import life.dubai.com.mylife.ui.fragment.physiology.HouseFragment;
import life.dubai.com.mylife.ui.fragment.physiology.PhysiologyAllFragment;
import life.dubai.com.mylife.ui.fragment.physiology.SexualHealthFragment;
import life.dubai.com.mylife.ui.fragment.physiology.SleepFragment;
import life.dubai.com.mylife.ui.fragment.physiology.WaterFragment;

public class FragmentFactory {
    /**
     * One cache slot per position. Each stays null until create is first called with the matching
     * index, and because the fields are static, every caller shares it.
     */
    static PhysiologyAllFragment physiologyAllFragment = null;
    static DietFragment dietFragment = null;
    static GarmentFragment garmentFragment = null;
    static HouseFragment houseFragment = null;
    static AirFragment airFragment = null;
    static WaterFragment waterFragment = null;
    static SleepFragment sleepFragment = null;
    static SexualHealthFragment sexualHealthFragment = null;

    /**
     * Lazy lookup: the first create(1) builds a DietFragment and stores it, and a second create(1)
     * returns that identical object rather than a new one.
     */
    public static Fragment create(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The null check gives create-once behaviour; without it each call would hand out
                // a fresh fragment and drop the cached one.
                if (physiologyAllFragment == null)
                    physiologyAllFragment = new PhysiologyAllFragment();
                fragment = physiologyAllFragment;
                break;
            case 1:
                if (dietFragment == null)
                    dietFragment = new DietFragment();
                fragment = dietFragment;
                break;
            case 2:
                if (garmentFragment == null)
                    garmentFragment = new GarmentFragment();
                fragment = garmentFragment;
                break;
            case 3:
                if (houseFragment == null)
                    houseFragment = new HouseFragment();
                fragment = houseFragment;
                break;
            case 4:
                if (airFragment == null)
                    airFragment = new AirFragment();
                fragment = airFragment;
                break;
            case 5:
                if (waterFragment == null)
                    waterFragment = new WaterFragment();
                fragment = waterFragment;
                break;
            case 6:
                if (sleepFragment == null)
                    sleepFragment = new SleepFragment();
                fragment = sleepFragment;
                break;
            case 7:
                if (sexualHealthFragment == null)
                    sexualHealthFragment = new SexualHealthFragment();
                fragment = sexualHealthFragment;
                break;
            // Out-of-range values such as -1 or 8 leave fragment null, so callers receive null
            // instead of an exception.
            default:
                break;
        }
        return fragment;
    }
}
