/*
 * Holds one record made mostly of strings, such as code, total_price, actually_pay, pay_method,
 * shop_id and remark, plus an int zhifu_attr, a menu_list wrapper and a list of LogsBean entries.
 * The menu lines sit two levels down, in menu_list and then its menuList. Each log entry carries
 * its own menuList wrapper with its own line type, so the record's current lines and the lines
 * attached to each log are separate objects. The class only stores values: it does no arithmetic
 * between the price strings and checks nothing.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

public class TuiDanBean {

    /**
     * Every reference field starts null until its setter runs.
     */
    private String code;
    private String update_time;
    private String man;
    private String youhui;
    private String discount;
    private String remark;
    /**
     * total_price, before_actually and actually_pay are strings, so comparing or subtracting them
     * means parsing each one first and handling null or non-numeric text.
     */
    private String total_price;
    private String before_actually;
    /**
     * actionType and typeName are free strings; nothing in this class limits them to a set of
     * values.
     */
    private String actionType;
    private String molin;
    private String actually_pay;
    private String diyong;
    private String liquidation_self;
    /**
     * The only primitive among the top-level fields: it starts at 0 and cannot be null, so an
     * unset value and an explicit 0 read the same.
     */
    private int zhifu_attr;
    private String typeName;
    /**
     * menu_list is a wrapper object, not a list, so reaching the lines takes
     * getMenu_list().getMenuList(), and either step can return null if it was never set.
     */
    private MenuListBeanX menu_list;
    /**
     * The getter returns the stored list itself, so changes made through it affect this record.
     */
    private List<LogsBean> logs;
    private String pay_method;
    private String shop_id;
    private String shop_name;
    private String do_code;
    /**
     * peopleNum is stored as a string, so using it as a number needs parsing and a null check.
     */
    private String peopleNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDo_code() {
        return do_code;
    }

    public void setDo_code(String do_code) {
        this.do_code = do_code;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * Declared among the accessors instead of with the other fields; its place in the source does
     * not change behaviour, and it starts null like its neighbours.
     */
    private String zhuohao;

    public String getZhuohao() {
        return zhuohao;
    }

    public void setZhuohao(String zhuohao) {
        this.zhuohao = zhuohao;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getYouhui() {
        return youhui;
    }

    public void setYouhui(String youhui) {
        this.youhui = youhui;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getBefore_actually() {
        return before_actually;
    }

    public void setBefore_actually(String before_actually) {
        this.before_actually = before_actually;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getMolin() {
        return molin;
    }

    public void setMolin(String molin) {
        this.molin = molin;
    }

    public String getActually_pay() {
        return actually_pay;
    }

    public void setActually_pay(String actually_pay) {
        this.actually_pay = actually_pay;
    }

    public String getDiyong() {
        return diyong;
    }

    public void setDiyong(String diyong) {
        this.diyong = diyong;
    }

    public String getLiquidation_self() {
        return liquidation_self;
    }

    public void setLiquidation_self(String liquidation_self) {
        this.liquidation_self = liquidation_self;
    }

    public int getZhifu_attr() {
        return zhifu_attr;
    }

    public void setZhifu_attr(int zhifu_attr) {
        this.zhifu_attr = zhifu_attr;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public MenuListBeanX getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(MenuListBeanX menu_list) {
        this.menu_list = menu_list;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Wraps the line list in one more object, so menu_list holds an object whose menuList field is
     * the list.
     */
    public static class MenuListBeanX {
        private List<MenuListBean> menuList;

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        /**
         * One line of the current menu. Only menuPrice is an int, while eachKgPrice, weight,
         * menuFenshu and need_weight are strings, so combining menuPrice with any of them requires
         * parsing the strings first.
         */
        public static class MenuListBean {
            private String isMenuset;
            private String menuId;
            private String menuName;
            /**
             * An int keeps only whole numbers, so a value such as 12.5 cannot be stored here,
             * while the string fields beside it can carry such text.
             */
            private int menuPrice;
            private String menuGuige;
            private String menuFenshu;
            private String eachKgPrice;
            private String weight;
            private String menuRequire;
            private String menuCaifenlei;
            /**
             * Has no initializer here, unlike the item bean in StoreManagementServiceBean where
             * need_weight starts as "0", so copying from this class into that one can carry a
             * null.
             */
            private String need_weight;

            public String getEachKgPrice() {
                return eachKgPrice;
            }

            public void setEachKgPrice(String eachKgPrice) {
                this.eachKgPrice = eachKgPrice;
            }

            /**
             * isMenuset is a string rather than a boolean, so a caller testing it compares text
             * and must allow for null.
             */
            public String getIsMenuset() {
                return isMenuset;
            }

            public void setIsMenuset(String isMenuset) {
                this.isMenuset = isMenuset;
            }

            public String getMenuCaifenlei() {
                return menuCaifenlei;
            }

            public void setMenuCaifenlei(String menuCaifenlei) {
                this.menuCaifenlei = menuCaifenlei;
            }

            public String getMenuFenshu() {
                return menuFenshu;
            }

            public void setMenuFenshu(String menuFenshu) {
                this.menuFenshu = menuFenshu;
            }

            public String getMenuGuige() {
                return menuGuige;
            }

            public void setMenuGuige(String menuGuige) {
                this.menuGuige = menuGuige;
            }

            public String getMenuId() {
                return menuId;
            }

            public void setMenuId(String menuId) {
                this.menuId = menuId;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public int getMenuPrice() {
                return menuPrice;
            }

            public void setMenuPrice(int menuPrice) {
                this.menuPrice = menuPrice;
            }

            public String getMenuRequire() {
                return menuRequire;
            }

            public void setMenuRequire(String menuRequire) {
                this.menuRequire = menuRequire;
            }

            public String getNeed_weight() {
                return need_weight;
            }

            public void setNeed_weight(String need_weight) {
                this.need_weight = need_weight;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }

    /**
     * A log entry with string fields such as time, cname, mobile, role, action, is_takeout and
     * beizhu, plus its own menuList wrapper; every field starts null until set.
     */
    public static class LogsBean {
        private String comeFrom;
        private MenuListBeanXXX menuList;
        /**
         * A string rather than a boolean, so checks on it compare text and must handle null.
         */
        private String is_takeout;
        private String time;
        private String mobile;
        private String cname;
        private String role;
        private String action;
        private String beizhu;

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getIs_takeout() {
            return is_takeout;
        }

        public void setIs_takeout(String is_takeout) {
            this.is_takeout = is_takeout;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        /**
         * Returns the wrapper, so this entry's lines are at getMenuList().getMenuList(); the two
         * calls share a name, but the first is on LogsBean and the second on MenuListBeanXXX.
         */
        public MenuListBeanXXX getMenuList() {
            return menuList;
        }

        public void setMenuList(MenuListBeanXXX menuList) {
            this.menuList = menuList;
        }

        /**
         * Wraps its lines the same way MenuListBeanX does, but it is a separate type with its own
         * line class, so adding a field to one line type does not add it to the other.
         */
        public static class MenuListBeanXXX {
            private List<MenuListBeanXX> menuList;

            /**
             * Returns the stored list itself, so changes made through it show in this log entry.
             */
            public List<MenuListBeanXX> getMenuList() {
                return menuList;
            }

            public void setMenuList(List<MenuListBeanXX> menuList) {
                this.menuList = menuList;
            }

            /**
             * Matches MenuListBean field for field and adds beizhuStr. The two are unrelated
             * classes, so a line must be copied field by field to move between them, and beizhuStr
             * has no counterpart under menu_list.
             */
            public static class MenuListBeanXX {
                private String isMenuset;
                private String menuId;
                private String menuName;
                /**
                 * As in MenuListBean, menuPrice is an int while the weight and eachKgPrice beside
                 * it are strings.
                 */
                private int menuPrice;
                private String menuGuige;
                private String menuFenshu;
                private String eachKgPrice;
                private String weight;
                private String menuRequire;
                private String menuCaifenlei;
                private String need_weight;
                /**
                 * Starts null and exists only on this log-side line type.
                 */
                private String beizhuStr;

                public String getBeizhuStr() {
                    return beizhuStr;
                }

                public void setBeizhuStr(String beizhuStr) {
                    this.beizhuStr = beizhuStr;
                }

                public String getEachKgPrice() {
                    return eachKgPrice;
                }

                public void setEachKgPrice(String eachKgPrice) {
                    this.eachKgPrice = eachKgPrice;
                }

                public String getIsMenuset() {
                    return isMenuset;
                }

                public void setIsMenuset(String isMenuset) {
                    this.isMenuset = isMenuset;
                }

                public String getMenuCaifenlei() {
                    return menuCaifenlei;
                }

                public void setMenuCaifenlei(String menuCaifenlei) {
                    this.menuCaifenlei = menuCaifenlei;
                }

                public String getMenuFenshu() {
                    return menuFenshu;
                }

                public void setMenuFenshu(String menuFenshu) {
                    this.menuFenshu = menuFenshu;
                }

                public String getMenuGuige() {
                    return menuGuige;
                }

                public void setMenuGuige(String menuGuige) {
                    this.menuGuige = menuGuige;
                }

                public String getMenuId() {
                    return menuId;
                }

                public void setMenuId(String menuId) {
                    this.menuId = menuId;
                }

                public String getMenuName() {
                    return menuName;
                }

                public void setMenuName(String menuName) {
                    this.menuName = menuName;
                }

                public int getMenuPrice() {
                    return menuPrice;
                }

                public void setMenuPrice(int menuPrice) {
                    this.menuPrice = menuPrice;
                }

                public String getMenuRequire() {
                    return menuRequire;
                }

                public void setMenuRequire(String menuRequire) {
                    this.menuRequire = menuRequire;
                }

                public String getNeed_weight() {
                    return need_weight;
                }

                public void setNeed_weight(String need_weight) {
                    this.need_weight = need_weight;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }
            }
        }
    }
}
