/*
 * Only classify is typed; menu and menuset remain unparsed text here, so a malformed payload in
 * them goes unnoticed until the caller parses it.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 点单菜单: 分类列表, 以及按分类 id 分组的菜品/套餐(json 字符串, 由界面再解析)
 */
public class DianDanBean {

    /**
     * Null until set, so getData().getClassify() needs both levels checked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ClassifyBean> classify;
        /**
         * Raw text, not a map. Looking up a category's dishes means parsing it first and then
         * using a ClassifyBean id as the key.
         */
        private String menu;
        private String menuset;

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public void setClassify(List<ClassifyBean> classify) {
            this.classify = classify;
        }

        public String getMenu() {
            return menu;
        }

        public void setMenu(String menu) {
            this.menu = menu;
        }

        public String getMenuset() {
            return menuset;
        }

        public void setMenuset(String menuset) {
            this.menuset = menuset;
        }

        public static class ClassifyBean {

            private String id;
            private String name;
            /**
             * isMenuset, is_required and isvip_price are Strings, not booleans. Tests must compare
             * against the exact text in the data and handle null separately.
             */
            private String isMenuset;
            private String is_required;
            private String isvip_price;
            /**
             * An int that defaults to 0 when not set. It is stored on its own and not recomputed
             * from menu, so it can disagree with the parsed dishes.
             */
            private int menuCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsMenuset() {
                return isMenuset;
            }

            public void setIsMenuset(String isMenuset) {
                this.isMenuset = isMenuset;
            }

            public String getIs_required() {
                return is_required;
            }

            public void setIs_required(String is_required) {
                this.is_required = is_required;
            }

            public String getIsvip_price() {
                return isvip_price;
            }

            public void setIsvip_price(String isvip_price) {
                this.isvip_price = isvip_price;
            }

            public int getMenuCount() {
                return menuCount;
            }

            public void setMenuCount(int menuCount) {
                this.menuCount = menuCount;
            }
        }
    }
}
