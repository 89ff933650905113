/*
 * Holds a code and a flat list of conTent and time strings, with no paging fields, unlike
 * EvaluateBean.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class EvaluateBeanOne {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String conTent;
        /**
         * time is a String here, not a long.
         */
        private String time;

        public String getConTent() {
            return conTent;
        }

        public String getTime() {
            return time;
        }
    }
}
