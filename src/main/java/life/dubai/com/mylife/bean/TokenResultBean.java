/*
 * Holds a code, a user id and a token; the user id is a String here, not an int.
 */
package life.dubai.com.mylife.bean;

public class TokenResultBean {

    private int code;
    private String userId;
    private String token;

    public int getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
