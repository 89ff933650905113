/*
 * Contract for ending the current login session; LogOutModel implements it.
 */
package life.dubai.com.mylife.mvp.model;

interface ILogOutModel {
    void exitLogin();//退出登录
}
