/*
 * Models a table's operation log as nested levels. data holds logs; each log entry holds who and
 * when plus a MenuListBeanX, whose own menuList holds the dishes; each dish can hold menuSetInfo
 * sub-items. Reaching a dish name therefore takes
 * getData().getLogs().get(i).getMenuList().getMenuList().get(j).getMenuName(), and any level can
 * be null if it was never set. Every scalar, including prices and flags, is a String that callers
 * parse themselves.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 桌台操作记录(下单/加菜/退菜/撤销...)及每条记录的菜品
 */
public class CaoZuoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Entries stay in the order they were put in the list; this class neither sorts them by
         * time nor removes duplicates.
         */
        private List<LogsBean> logs;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        /**
         * One recorded action on the table, with role, cname and mobile text and the dishes it
         * carried.
         */
        public static class LogsBean {

            /**
             * Free text naming the operation; compare it as a String, because no enum or fixed set
             * of values is enforced here.
             */
            private String action;
            /**
             * Kept as the raw text received, so sorting entries by it works only if every entry
             * uses the same format.
             */
            private String time;
            /**
             * role, cname and mobile are plain text and can each be null on their own.
             */
            private String role;
            private String cname;
            private String mobile;
            /**
             * A flag held as text; Boolean.parseBoolean returns false for anything except "true",
             * so compare it with equals against the expected string.
             */
            private String is_takeout;
            /**
             * The remark for the whole operation; each dish has its own beizhuStr, and the two are
             * separate texts.
             */
            private String beizhu;
            /**
             * This is a wrapper object whose single field is the dish list, not the list itself,
             * so the name menuList appears at two levels.
             */
            private MenuListBeanX menuList;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getIs_takeout() {
                return is_takeout;
            }

            public void setIs_takeout(String is_takeout) {
                this.is_takeout = is_takeout;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }

            /**
             * Returns the wrapper, not the dish list; call getMenuList() again on the result to
             * reach the dishes.
             */
            public MenuListBeanX getMenuList() {
                return menuList;
            }

            public void setMenuList(MenuListBeanX menuList) {
                this.menuList = menuList;
            }

            /**
             * An extra level between a log entry and its dishes; it adds no data of its own.
             */
            public static class MenuListBeanX {

                /**
                 * The inner menuList holds the actual dishes of this operation and is null if the
                 * wrapper got none.
                 */
                private List<MenuListBean> menuList;

                public List<MenuListBean> getMenuList() {
                    return menuList;
                }

                public void setMenuList(List<MenuListBean> menuList) {
                    this.menuList = menuList;
                }

                /**
                 * One dish line in a logged operation: name, menuRequire and menuFenshu text,
                 * weight, price fields and optional menuSetInfo sub-items.
                 */
                public static class MenuListBean {

                    private String menuName;
                    private String menuRequire;
                    private String menuFenshu;
                    /**
                     * menuPrice is text: new BigDecimal("15.50") keeps both decimals, while
                     * Double.parseDouble("15.50") gives 15.5.
                     */
                    private String menuPrice;
                    /**
                     * A separate String next to menuPrice; nothing here links the two, so any
                     * calculation that combines them is done by the caller.
                     */
                    private String weight;
                    /**
                     * A remark for this dish only, separate from the beizhu of the whole
                     * operation.
                     */
                    private String beizhuStr;
                    /**
                     * menuPriceDiscount, menuPriceChange, menuPriceRemark and menuPriceRemarkDel
                     * are independent Strings; this class never derives one from another, so each
                     * must be read on its own.
                     */
                    private String menuPriceDiscount;
                    private String menuPriceChange;
                    private String menuPriceRemark;
                    private String menuPriceRemarkDel;
                    /**
                     * Nested sub-items of this dish, each with its own name, menuRequire and
                     * menuFenshu; the list may be null or empty, so guard both before looping.
                     */
                    private List<MenuSetInfoBean> menuSetInfo;

                    public String getMenuName() {
                        return menuName;
                    }

                    public void setMenuName(String menuName) {
                        this.menuName = menuName;
                    }

                    public String getMenuRequire() {
                        return menuRequire;
                    }

                    public void setMenuRequire(String menuRequire) {
                        this.menuRequire = menuRequire;
                    }

                    public String getMenuFenshu() {
                        return menuFenshu;
                    }

                    public void setMenuFenshu(String menuFenshu) {
                        this.menuFenshu = menuFenshu;
                    }

                    public String getMenuPrice() {
                        return menuPrice;
                    }

                    public void setMenuPrice(String menuPrice) {
                        this.menuPrice = menuPrice;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public String getBeizhuStr() {
                        return beizhuStr;
                    }

                    public void setBeizhuStr(String beizhuStr) {
                        this.beizhuStr = beizhuStr;
                    }

                    public String getMenuPriceDiscount() {
                        return menuPriceDiscount;
                    }

                    public void setMenuPriceDiscount(String menuPriceDiscount) {
                        this.menuPriceDiscount = menuPriceDiscount;
                    }

                    public String getMenuPriceChange() {
                        return menuPriceChange;
                    }

                    public void setMenuPriceChange(String menuPriceChange) {
                        this.menuPriceChange = menuPriceChange;
                    }

                    public String getMenuPriceRemark() {
                        return menuPriceRemark;
                    }

                    public void setMenuPriceRemark(String menuPriceRemark) {
                        this.menuPriceRemark = menuPriceRemark;
                    }

                    public String getMenuPriceRemarkDel() {
                        return menuPriceRemarkDel;
                    }

                    public void setMenuPriceRemarkDel(String menuPriceRemarkDel) {
                        this.menuPriceRemarkDel = menuPriceRemarkDel;
                    }

                    public List<MenuSetInfoBean> getMenuSetInfo() {
                        return menuSetInfo;
                    }

                    public void setMenuSetInfo(List<MenuSetInfoBean> menuSetInfo) {
                        this.menuSetInfo = menuSetInfo;
                    }

                    /**
                     * Carries only three of the dish fields and no price, so sub-items cannot be
                     * priced from this class alone.
                     */
                    public static class MenuSetInfoBean {

                        /**
                         * Uses the same key names as the dish level above but is a separate class,
                         * so code written for MenuListBean does not accept these objects.
                         */
                        private String menuName;
                        private String menuRequire;
                        private String menuFenshu;

                        public String getMenuName() {
                            return menuName;
                        }

                        public void setMenuName(String menuName) {
                            this.menuName = menuName;
                        }

                        public String getMenuRequire() {
                            return menuRequire;
                        }

                        public void setMenuRequire(String menuRequire) {
                            this.menuRequire = menuRequire;
                        }

                        public String getMenuFenshu() {
                            return menuFenshu;
                        }

                        public void setMenuFenshu(String menuFenshu) {
                            this.menuFenshu = menuFenshu;
                        }
                    }
                }
            }
        }
    }
}
