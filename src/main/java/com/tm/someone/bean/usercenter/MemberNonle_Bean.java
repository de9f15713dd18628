/*
 * Pairs the ranks on sale (rows) with the user's current rank (noble) and a tip text. A row and
 * the user's rank each carry an int noble_id, so a caller can find the user's row by comparing
 * them.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * Noble ranks on sale and the user's own rank.
 */
public class MemberNonle_Bean implements Serializable {
    private NobleBean noble;
    private List<RowsBean> rows;
    private String tips;

    public NobleBean getNoble() {
        return noble;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTips() {
        return tips;
    }

    public static class NobleBean implements Serializable {
        /**
         * A primitive int: it reads 0 both when absent and when 0 is sent.
         */
        private int noble_id;
        private String noble_time;

        public int getNoble_id() {
            return noble_id;
        }

        public String getNoble_time() {
            return noble_time;
        }
    }

    public static class RowsBean implements Serializable {
        private String give;
        private int noble_id;
        /**
         * price is an int here, unlike the string prices elsewhere, so rows can be compared
         * without parsing.
         */
        private int price;
        private String speed;

        public String getGive() {
            return give;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public int getPrice() {
            return price;
        }

        public String getSpeed() {
            return speed;
        }
    }
}
