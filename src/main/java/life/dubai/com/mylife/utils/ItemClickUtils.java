/*
 * Declares a static utility method that accepts an Android Intent argument.
 */
package life.dubai.com.mylife.utils;

import android.content.Intent;

public class ItemClickUtils {
    public static void openDetailsActivity(Intent detailIntent){
    }
}
