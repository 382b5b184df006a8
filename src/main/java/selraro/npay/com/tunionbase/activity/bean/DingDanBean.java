/*
 * Holds one record as a tree of plain mutable objects: the root carries string fields, one
 * BcInfoBean and two lists, SubIndentsBean entries and LogsBean entries, and each LogsBean nests a
 * GuestInfoBean and a MenuListBeanX that holds item and VIP lists. Every getter returns its field
 * and every setter stores its argument as given, with no checks, parsing or copying, so no call
 * order is required and a getter returns whatever was last set. Apart from menuId, menuPrice and
 * the nested objects and lists, every field is a String, so any arithmetic on them needs parsing
 * by the caller.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; a new instance has gcId and no_vip_price set to "0" and every other field
 * null, so getBcInfo, getSubIndents and getLogs return null until their setters are called.
 */
public class DingDanBean {

    /**
     * Starts at "0" rather than null, so a record whose source never supplies this value still
     * yields a non-null string; setGcId(null) can still put null back, since the setter stores its
     * argument as is.
     */
    private String gcId = "0";
    /**
     * Same "0" starting value as gcId; the remaining String fields of this class start as null.
     */
    private String no_vip_price = "0";
    private String afterScore;
    private String after;
    private String molin;
    /**
     * The only single nested object at the root; its own fields keep their own starting values,
     * such as menu_ids beginning as an empty string rather than null.
     */
    private BcInfoBean bcInfo;
    private String guestName;
    private String actionType;
    private String code;
    private String pay_method;
    private String shop_id;
    private String shop_name;
    private String do_code;
    /**
     * Kept as text like the other number-like fields, so a caller needing a number must parse it:
     * Integer.parseInt("4") gives 4, while a null or non-numeric value throws
     * NumberFormatException.
     */
    private String peopleNum;
    private String zhuohao;
    private String update_time;
    private String man;
    private String youhui;
    /**
     * Separate from BcInfoBean's own discount field; setting one leaves the other unchanged, and
     * nothing here copies between them.
     */
    private String discount;
    private String remark;
    /**
     * total_price, before_actually and actually_pay are independent strings; no method in this
     * class derives one from another, so any agreement between them depends entirely on whatever
     * fills them.
     */
    private String total_price;
    private String before_actually;
    private String actually_pay;
    private String diyong;
    private String liquidation_self;
    /**
     * SubIndentsBean has its own zhifu_attr field; the two are not linked, so a value set here
     * does not appear on the sub-entries.
     */
    private String zhifu_attr;
    private String typeName;
    /**
     * Stored as a single String, while each LogsBean holds a parsed MenuListBeanX object; nothing
     * in this class converts one form into the other.
     */
    private String menu_list;
    /**
     * Both lists are null on a new instance and hold their elements in whatever order the setter's
     * list has.
     */
    private List<SubIndentsBean> subIndents;
    private List<LogsBean> logs;

    public String getAfterScore() {
        return afterScore;
    }

    public void setAfterScore(String afterScore) {
        this.afterScore = afterScore;
    }
    public String getNo_vip_price() {
        return no_vip_price;
    }

    public void setNo_vip_price(String no_vip_price) {
        this.no_vip_price = no_vip_price;
    }
    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public BcInfoBean getBcInfo() {
        return bcInfo;
    }

    public void setBcInfo(BcInfoBean bcInfo) {
        this.bcInfo = bcInfo;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public String getMolin() {
        return molin;
    }

    public void setMolin(String molin) {
        this.molin = molin;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public List<SubIndentsBean> getSubIndents() {
        return subIndents;
    }

    /**
     * Keeps the caller's list reference itself, so later additions or removals made through that
     * list show up in getSubIndents; passing null makes the getter return null.
     */
    public void setSubIndents(List<SubIndentsBean> subIndents) {
        this.subIndents = subIndents;
    }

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

    public String getZhifu_attr() {
        return zhifu_attr;
    }

    public void setZhifu_attr(String zhifu_attr) {
        this.zhifu_attr = zhifu_attr;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(String menu_list) {
        this.menu_list = menu_list;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    /**
     * Like setSubIndents, this shares the given list instead of copying it.
     */
    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Static nested class, so instances can be built without a DingDanBean and attached later
     * through setBcInfo; it groups menu_ids, offset_amount, its own discount and one
     * DiyongDataBean.
     */
    public static class BcInfoBean {
        /**
         * Starts as an empty string instead of null, so string methods can be called on a new
         * instance's value without a null check.
         */
        private String menu_ids = "";
        private String offset_amount;
        private String discount;
        /**
         * Null until setDiyongData is called; BcInfoBean holds a single DiyongDataBean, not a
         * list.
         */
        private DiyongDataBean diyongData;

        public String getMenu_ids() {
            return menu_ids;
        }

        public void setMenu_ids(String menu_ids) {
            this.menu_ids = menu_ids;
        }

        public DiyongDataBean getDiyongData() {
            return diyongData;
        }

        public void setDiyongData(DiyongDataBean diyongData) {
            this.diyongData = diyongData;
        }

        public String getOffset_amount() {
            return offset_amount;
        }

        public void setOffset_amount(String offset_amount) {
            this.offset_amount = offset_amount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * The only class in this file that implements Serializable; its two fields are both
         * Strings, so its instances can go through Java object serialization by themselves.
         */
        public static class DiyongDataBean implements Serializable{

            private String name;
            private String offset;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOffset() {
                return offset;
            }

            public void setOffset(String offset) {
                this.offset = offset;
            }
        }
    }

    /**
     * One element of the root's subIndents list, holding a price, a type_name and its own
     * zhifu_attr, all as text with no starting values.
     */
    public static class SubIndentsBean {
        private String price;
        private String type_name;
        private String zhifu_attr;

        public String getZhifu_attr() {
            return zhifu_attr;
        }

        public void setZhifu_attr(String zhifu_attr) {
            this.zhifu_attr = zhifu_attr;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One element of the root's logs list; next to its string fields it nests a GuestInfoBean and
     * a MenuListBeanX, and both of those are null until set.
     */
    public static class LogsBean {

        private GuestInfoBean guestInfo;
        private String beizhu;
        private String is_takeout;
        private String haopai;
        private String action;
        /**
         * getMenuList here returns the MenuListBeanX wrapper, and that wrapper's own getMenuList
         * returns the item list, so reaching items takes two calls,
         * log.getMenuList().getMenuList(), each of which can return null.
         */
        private MenuListBeanX menuList;
        private String cname;
        private String mobile;
        private String time;
        private String role;

        public GuestInfoBean getGuestInfo() {
            return guestInfo;
        }

        public void setGuestInfo(GuestInfoBean guestInfo) {
            this.guestInfo = guestInfo;
        }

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

        public String getHaopai() {
            return haopai;
        }

        public void setHaopai(String haopai) {
            this.haopai = haopai;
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

        public MenuListBeanX getMenuList() {
            return menuList;
        }

        public void setMenuList(MenuListBeanX menuList) {
            this.menuList = menuList;
        }

        /**
         * Wrapper holding two independent lists, items and VIP names; nothing ties their sizes or
         * orders together, and both are null until set.
         */
        public static class MenuListBeanX {
            private List<MenuListBean> menuList;
            private List<VipListBean> vipList;

            public List<MenuListBean> getMenuList() {
                return menuList;
            }

            public List<VipListBean> getVipList() {
                return vipList;
            }

            public void setVipList(List<VipListBean> vipList) {
                this.vipList = vipList;
            }

            public void setMenuList(List<MenuListBean> menuList) {
                this.menuList = menuList;
            }

            /**
             * Describes one item inside a log's menu list; menuId is an int, as in
             * MeunListBean.MenuListBean but unlike the String id in MenuListBean2, and menuPrice
             * is a primitive double, so both read 0 when never set.
             */
            public static class MenuListBean {

                /**
                 * oldFenshu and menuFenshu are separate strings; no method here updates one when
                 * the other changes.
                 */
                private String oldFenshu;
                private String weight;
                private String eachKgPrice;
                private int menuId;
                private String menuName;
                private String menuGuige;
                private String menuFenshu;
                private String menuRequire;
                private double menuPrice;
                private String beizhuStr;
                /**
                 * These four price-adjustment fields start at the shown literals instead of null,
                 * so a new item returns them from the getters; MenuListBean2 declares the same
                 * four names with the same starting values.
                 */
                private String menuPriceDiscount="100";//折扣
                private String menuPriceChange="0";//改价
                private String menuPriceRemark="";//备注
                private String menuPriceRemarkDel="";//作废

                /**
                 * Null until set; each element carries only a name, menuFenshu and menuRequire,
                 * with no id or price of its own.
                 */
                private List<MenuSetInfoBean> menuSetInfo;
                /**
                 * Unlike the four fields above it, this has no starting value and reads null until
                 * set.
                 */
                private String menuPriceVip;

                public String getOldFenshu() {
                    return oldFenshu;
                }

                public void setOldFenshu(String oldFenshu) {
                    this.oldFenshu = oldFenshu;
                }
                public String getMenuPriceVip() {
                    return menuPriceVip;
                }

                public void setMenuPriceVip(String menuPriceVip) {
                    this.menuPriceVip = menuPriceVip;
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

                public String getBeizhuStr() {
                    return beizhuStr;
                }


                public void setBeizhuStr(String beizhuStr) {
                    this.beizhuStr = beizhuStr;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getEachKgPrice() {
                    return eachKgPrice;
                }

                public void setEachKgPrice(String eachKgPrice) {
                    this.eachKgPrice = eachKgPrice;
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

                public int getMenuId() {
                    return menuId;
                }

                public void setMenuId(int menuId) {
                    this.menuId = menuId;
                }

                public String getMenuName() {
                    return menuName;
                }

                public void setMenuName(String menuName) {
                    this.menuName = menuName;
                }

                public double getMenuPrice() {
                    return menuPrice;
                }

                public void setMenuPrice(double menuPrice) {
                    this.menuPrice = menuPrice;
                }

                public String getMenuRequire() {
                    return menuRequire;
                }

                public void setMenuRequire(String menuRequire) {
                    this.menuRequire = menuRequire;
                }

                /**
                 * Element of menuSetInfo with only menuName, menuFenshu and menuRequire, a subset
                 * of the enclosing item's fields.
                 */
                public static class MenuSetInfoBean {

                    private String menuName;
                    private String menuFenshu;
                    private String menuRequire;

                    public String getMenuName() {
                        return menuName;
                    }

                    public void setMenuName(String menuName) {
                        this.menuName = menuName;
                    }

                    public String getMenuFenshu() {
                        return menuFenshu;
                    }

                    public void setMenuFenshu(String menuFenshu) {
                        this.menuFenshu = menuFenshu;
                    }

                    public String getMenuRequire() {
                        return menuRequire;
                    }

                    public void setMenuRequire(String menuRequire) {
                        this.menuRequire = menuRequire;
                    }
                }

            }

            /**
             * Element of MenuListBeanX's vipList, carrying only vipName.
             */
            public static class VipListBean {

                private String vipName;

                public String getVipName() {
                    return vipName;
                }

                public void setVipName(String vipName) {
                    this.vipName = vipName;
                }
            }
        }

        /**
         * Guest details attached to one log entry; its guestName is separate from the root's own
         * guestName field, and nothing keeps the two in step.
         */
        public static class GuestInfoBean {

            private String guestMobile;
            private String guestName;
            private String guestLevel;
            private String guestLevelName;
            private String guestDiscount;

            public String getGuestMobile() {
                return guestMobile;
            }

            public void setGuestMobile(String guestMobile) {
                this.guestMobile = guestMobile;
            }

            public String getGuestDiscount() {
                return guestDiscount;
            }

            public void setGuestDiscount(String guestDiscount) {
                this.guestDiscount = guestDiscount;
            }

            public String getGuestLevel() {
                return guestLevel;
            }

            public void setGuestLevel(String guestLevel) {
                this.guestLevel = guestLevel;
            }

            public String getGuestLevelName() {
                return guestLevelName;
            }

            public void setGuestLevelName(String guestLevelName) {
                this.guestLevelName = guestLevelName;
            }

            public String getGuestName() {
                return guestName;
            }

            public void setGuestName(String guestName) {
                this.guestName = guestName;
            }
        }
    }
}
