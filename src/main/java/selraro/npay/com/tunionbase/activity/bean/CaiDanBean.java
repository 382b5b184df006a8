/*
 * Serializable data tree of grouped items. CaiDanBean holds Classify groups, and each Classify
 * holds CaiDanItemBean entries. Each entry carries FormatInfoBean entries, a FormatRequireBean
 * whose RequireBean groups list ListBean pairs, VipInfoBean rows and a MeunListBean. The classes
 * only store values through plain getters and setters with no checks, so consistency between
 * fields is left to callers. None declares serialVersionUID, so Java derives one from the class
 * shape, and adding or removing fields breaks reading instances written earlier.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaiDanBean implements Serializable {

    /**
     * Null until setClassifyList is called. The getter hands out this same list, so changes made
     * through it are seen by every holder of the bean.
     */
    private ArrayList<Classify> classifyList;

    public ArrayList<Classify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(ArrayList<Classify> classifyList) {
        this.classifyList = classifyList;
    }

    /**
     * A static nested class, so it can be created and serialized without an outer CaiDanBean
     * instance.
     */
    public static class Classify implements Serializable {
        private String id;
        private String name;
        private ArrayList<CaiDanItemBean> caiDanItemBeanList;
        /**
         * Primitive, so it starts at 0 and can never be null, unlike fenshu.
         */
        private int menuCount;                //选择的商品个数
        /**
         * is_required and isvip_price are kept as strings exactly as set; nothing here converts
         * them to booleans or numbers.
         */
        private String is_required;
        private String isvip_price;
        /**
         * A boxed Boolean starting at false. Its accessors are named getClick and setClick, so
         * bean introspection reports a property called click. After setClick(null), unboxing the
         * getter's result throws NullPointerException.
         */
        private Boolean isClick=false;
        /**
         * A boxed Integer starting at 0. setFenshu(null) is accepted, and a caller that unboxes
         * getFenshu() afterwards gets a NullPointerException.
         */
        private Integer fenshu=0;

        public Integer getFenshu() {
            return fenshu;
        }

        public void setFenshu(Integer fenshu) {
            this.fenshu = fenshu;
        }

        public Boolean getClick() {
            return isClick;
        }

        public void setClick(Boolean click) {
            isClick = click;
        }

        public ArrayList<CaiDanItemBean> getCaiDanItemBeanList() {
            return caiDanItemBeanList;
        }

        public void setCaiDanItemBeanList(ArrayList<CaiDanItemBean> caiDanItemBeanList) {
            this.caiDanItemBeanList = caiDanItemBeanList;
        }

        public int getMenuCount() {
            return menuCount;
        }

        public void setMenuCount(int menuCount) {
            this.menuCount = menuCount;
        }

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

        /**
         * An item links to its group only through the classifyId and classifyId_parent strings,
         * not through an object reference.
         */
        public static class CaiDanItemBean implements Serializable {

            private String id;
            private String name;
            private String img;
            /**
             * price, vip, capacity and vip_price are strings, while FormatInfoBean keeps vipPrice
             * as a Double. Arithmetic across the two needs parsing by the caller, and parsing
             * fails on non-numeric text.
             */
            private String price;
            private String vip;
            private String capacity;
            private String vip_price;
            private String descript;
            private String shouqing;
            /**
             * num and shuliang are separate primitive counters that both start at 0; setting one
             * leaves the other unchanged.
             */
            private int num;
            private String classifyId;      //分类id
            /**
             * format_info and format_require stay null until set, unlike FormatInfoBean.vipInfo,
             * which starts as an empty list.
             */
            private List<FormatInfoBean> format_info;
            private FormatRequireBean format_require;
            private int shuliang=0;       //数量
            private String classifyId_parent;       //父类id
            /**
             * Boxed and starting at -1, so an unset position reads -1 rather than null. Null is
             * still possible through setPosition(null).
             */
            private Integer position=-1;            //位置

            private String title;               //标题
            /**
             * istitle and title are set independently; nothing forces title to be non-null when
             * istitle is true.
             */
            private Boolean istitle=false;      //是否是标题
            /**
             * Starts as the string "0" rather than null, so equals checks on a fresh item do not
             * need a null guard.
             */
            private String need_weight="0";     //需要重量

            /**
             * A primitive int starting at -1.
             */
            private int indexWord=-1;

            /**
             * Null until set, and the getter returns the stored list itself.
             */
            private ArrayList<String> pinyin;       //拼音集合

            /**
             * Null on a fresh item, whereas FormatInfoBean.vipInfo starts as an empty list, so
             * only this level needs a null check before iterating.
             */
            private ArrayList<VipInfoBean> vipInfo;

            public MeunListBean getMeunList() {
                return meunList;
            }

            public void setMeunList(MeunListBean meunList) {
                this.meunList = meunList;
            }

            /**
             * Declared below its accessors. When it is non-null, serializing an item also writes
             * this field, so its type must support serialization or writing throws
             * NotSerializableException.
             */
            private MeunListBean meunList;

            public ArrayList<VipInfoBean> getVipInfo() {
                return vipInfo;
            }

            public void setVipInfo(ArrayList<VipInfoBean> vipInfo) {
                this.vipInfo = vipInfo;
            }

            public int getIndexWord() {
                return indexWord;
            }

            public void setIndexWord(int indexWord) {
                this.indexWord = indexWord;
            }

            public ArrayList<String> getPinyin() {
                return pinyin;
            }

            public void setPinyin(ArrayList<String> pinyin) {
                this.pinyin = pinyin;
            }

            public String getNeed_weight() {
                return need_weight;
            }

            public void setNeed_weight(String need_weight) {
                this.need_weight = need_weight;
            }

            public Integer getPosition() {
                return position;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public String getClassifyId_parent() {
                return classifyId_parent;
            }

            public void setClassifyId_parent(String classifyId_parent) {
                this.classifyId_parent = classifyId_parent;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Boolean getIstitle() {
                return istitle;
            }

            public void setIstitle(Boolean istitle) {
                this.istitle = istitle;
            }

            public int getShuliang() {
                return shuliang;
            }

            public void setShuliang(int shuliang) {
                this.shuliang = shuliang;
            }

            public String getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCapacity() {
                return capacity;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getShouqing() {
                return shouqing;
            }

            public void setShouqing(String shouqing) {
                this.shouqing = shouqing;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<FormatInfoBean> getFormat_info() {
                return format_info;
            }

            public void setFormat_info(List<FormatInfoBean> format_info) {
                this.format_info = format_info;
            }

            public FormatRequireBean getFormat_require() {
                return format_require;
            }

            public void setFormat_require(FormatRequireBean format_require) {
                this.format_require = format_require;
            }

            /**
             * One entry of an item's format_info list, with its own id, name and price strings
             * plus per-level VipInfoBean rows.
             */
            public static class FormatInfoBean implements Serializable {
                private String itemId;
                private String itemName;
                private String itemPrice;
                /**
                 * vipPrice and one_shouqing are boxed Doubles that stay null until set, unlike the
                 * string fields around them.
                 */
                private Double vipPrice;
                private String itemKucun;
                private Double one_shouqing;
                private ArrayList<VipInfoBean> vipInfo=new ArrayList<>();
                public ArrayList<VipInfoBean> getVipInfo() {
                    return vipInfo;
                }

                public void setVipInfo(ArrayList<VipInfoBean> vipInfo) {
                    this.vipInfo = vipInfo;
                }
                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getItemPrice() {
                    return itemPrice;
                }

                public void setItemPrice(String itemPrice) {
                    this.itemPrice = itemPrice;
                }

                public Double getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(Double vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public String getItemKucun() {
                    return itemKucun;
                }

                public void setItemKucun(String itemKucun) {
                    this.itemKucun = itemKucun;
                }

                public Double getOne_shouqing() {
                    return one_shouqing;
                }

                public void setOne_shouqing(Double one_shouqing) {
                    this.one_shouqing = one_shouqing;
                }

                @Override
                public String toString() {
                    // String fields are wrapped in single quotes and Doubles are not, and null
                    // fields print as null. vipInfo prints through ArrayList.toString; VipInfoBean
                    // has no toString override, so each row shows as class name and hash code.
                    return "FormatInfoBean{" +
                            "itemId='" + itemId + '\'' +
                            ", itemName='" + itemName + '\'' +
                            ", itemPrice='" + itemPrice + '\'' +
                            ", vipPrice=" + vipPrice +
                            ", itemKucun='" + itemKucun + '\'' +
                            ", one_shouqing=" + one_shouqing +
                            ", vipInfo=" + vipInfo +
                            '}';
                }
            }

            /**
             * Wraps one list of RequireBean groups; require is null until set.
             */
            public static class FormatRequireBean implements Serializable {

                private List<RequireBean> require;

                public List<RequireBean> getRequire() {
                    return require;
                }

                public void setRequire(List<RequireBean> require) {
                    this.require = require;
                }

                /**
                 * A requireName with its list of ListBean entries; list is null until set.
                 */
                public static class RequireBean implements Serializable {

                    private String requireName;
                    private ArrayList<ListBean> list;

                    public String getRequireName() {
                        return requireName;
                    }

                    public void setRequireName(String requireName) {
                        this.requireName = requireName;
                    }

                    public ArrayList<ListBean> getList() {
                        return list;
                    }

                    public void setList(ArrayList<ListBean> list) {
                        this.list = list;
                    }

                    /**
                     * A featureId and featureName pair; nothing here checks that ids are unique
                     * within a list.
                     */
                    public static class ListBean implements Serializable {

                        private String featureId;
                        private String featureName;

                        public String getFeatureId() {
                            return featureId;
                        }

                        public void setFeatureId(String featureId) {
                            this.featureId = featureId;
                        }

                        public String getFeatureName() {
                            return featureName;
                        }

                        public void setFeatureName(String featureName) {
                            this.featureName = featureName;
                        }

                    }
                }
            }

            /**
             * One row per vip_level, with separate vip_price and vip_price_takeout strings. It is
             * used both directly on items and inside FormatInfoBean, and printing it gives the
             * default Object form.
             */
            public static class VipInfoBean implements Serializable{
                private String vip_level;
                private String vip_price;
                private String vip_price_takeout;

                public String getVip_price_takeout() {
                    return vip_price_takeout;
                }

                public void setVip_price_takeout(String vip_price_takeout) {
                    this.vip_price_takeout = vip_price_takeout;
                }

                public String getVip_level() {
                    return vip_level;
                }

                public void setVip_level(String vip_level) {
                    this.vip_level = vip_level;
                }

                public String getVip_price() {
                    return vip_price;
                }

                public void setVip_price(String vip_price) {
                    this.vip_price = vip_price;
                }
            }
        }
    }
}
