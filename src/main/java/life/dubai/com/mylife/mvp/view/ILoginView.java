/*
 * Login screen contract that exposes the typed user name and password as strings.
 */
package life.dubai.com.mylife.mvp.view;

public interface ILoginView {
    String getUserName();
    String getPassword();
}
