/*
 * Forwards logout requests to a LogOutModel that each presenter creates once and keeps.
 */
package life.dubai.com.mylife.mvp.presenter;

import android.content.Context;

import life.dubai.com.mylife.mvp.model.LogOutModel;

public class ILogOutPresenter {
    private final Context context;
    private LogOutModel logOutModel;

    public ILogOutPresenter(Context context) {
        this.context = context;
        logOutModel=new LogOutModel();
    }

    public void exitLogin() {
        logOutModel.exitLogin();
    }
}
