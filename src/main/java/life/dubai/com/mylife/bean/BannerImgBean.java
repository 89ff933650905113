/*
 * Holds a list of entries, each giving one sowingImg string; the list stays null until assigned.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class BannerImgBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String sowingImg;

        public String getSowingImg() {
            return sowingImg;
        }
    }
}
