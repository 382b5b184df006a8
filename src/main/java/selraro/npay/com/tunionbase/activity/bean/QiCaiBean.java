/*
 * Holds the context of one dish request under data: zhuohao, a people count and the dish list, all
 * as text.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 待起菜的菜品, ?r=qicai/getmenulist 的返回; menuListStr 是菜品 JSON 字符串.
 */
public class QiCaiBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String zhuohao;
        /**
         * Kept as text, so it must be parsed before any arithmetic.
         */
        private String peopleNum;
        /**
         * Not parsed here; a caller must decode the string into its own item type, and a malformed
         * string fails only at that step.
         */
        private String menuListStr;

        public String getZhuohao() {
            return zhuohao;
        }

        public void setZhuohao(String zhuohao) {
            this.zhuohao = zhuohao;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        public String getMenuListStr() {
            return menuListStr;
        }

        public void setMenuListStr(String menuListStr) {
            this.menuListStr = menuListStr;
        }
    }
}
