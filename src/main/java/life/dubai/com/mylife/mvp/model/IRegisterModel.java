/*
 * Contract for validating a registration form and checking a user name when its field loses focus.
 */
package life.dubai.com.mylife.mvp.model;

interface IRegisterModel {

    /**
     * 检测用户注册
     */
    void checkRegister(String petName, String userName, String passWord, String confirmPwd, String invitationCode);

    /**
     *检测用户名在 注册过程中 的合法性
     */
    void checkUserNameOnFocusChange(String userName);
}
