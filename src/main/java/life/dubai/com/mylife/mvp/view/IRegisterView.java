/*
 * Registration form contract; IRegisterPresenter reads these getters each time a check runs.
 */
package life.dubai.com.mylife.mvp.view;

public interface IRegisterView {
    String getPetName();

    String getUserName();

    String getPassword();

    String getConfirmPwd();

    String getInvitationCode();

    String getFocusUserName();
}
