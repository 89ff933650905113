package life.dubai.com.mylife.mvp.model;

interface ILoginModel {
    /**
     * 检测用户登录
     * @param userName
     * @param passWord
     */
    void checkLogin(String userName, String passWord);
}
