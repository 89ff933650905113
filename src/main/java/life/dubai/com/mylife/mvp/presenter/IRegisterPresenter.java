/*
 * Runs registration checks by reading the current field values from IRegisterView and passing them
 * to a RegiseterModel that the presenter owns.
 */
package life.dubai.com.mylife.mvp.presenter;

import android.content.Context;

import life.dubai.com.mylife.mvp.model.RegiseterModel;
import life.dubai.com.mylife.mvp.view.IRegisterView;

public class IRegisterPresenter {
    private final Context context;
    private final IRegisterView iRegisterView;
    private final RegiseterModel regiseterModel;

    public IRegisterPresenter(Context context, IRegisterView iRegisterView) {
        this.context = context;
        this.iRegisterView = iRegisterView;
        regiseterModel=new RegiseterModel();
    }

    public void checkRegister() {
        // The getters are called at check time, so the model sees whatever is in all five fields
        // at that moment.
        regiseterModel.checkRegister(iRegisterView.getPetName(),iRegisterView.getUserName(),iRegisterView.getPassword(),
                iRegisterView.getConfirmPwd(),iRegisterView.getInvitationCode());
    }

    public void checkUserNameOnFocusChange() {
        // Uses getFocusUserName, which is a separate getter from getUserName, for the check run
        // when focus changes.
        regiseterModel.checkUserNameOnFocusChange(iRegisterView.getFocusUserName());
    }
}
