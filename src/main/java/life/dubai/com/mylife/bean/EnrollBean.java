/*
 * Holds a code, a message and a list of lists of entries, where each entry gives only a headImg
 * string.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class EnrollBean {

    private int code;
    private String msg;
    /**
     * Two levels of nesting, so result.get(i).get(j) reaches one entry.
     */
    private List<List<ResultBean>> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public static class ResultBean {

        private String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }
}
