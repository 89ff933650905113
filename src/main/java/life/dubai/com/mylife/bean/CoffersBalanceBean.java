/*
 * Wraps a code and one result that holds three balances.
 */
package life.dubai.com.mylife.bean;

public class CoffersBalanceBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int jd;
        private int zs;
        /**
         * kb is a double while jd and zs are ints, so only kb can hold a fractional amount.
         */
        private double kb;

        public int getJd() {
            return jd;
        }

        public int getZs() {
            return zs;
        }

        public double getKb() {
            return kb;
        }
    }
}
