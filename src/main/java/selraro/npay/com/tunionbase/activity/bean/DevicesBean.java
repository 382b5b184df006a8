/*
 * Carries a shop's printers and selectable categories as one Serializable tree. DevicesBean wraps
 * DataBean, which holds a list of PrinterInfoBean, each with its own RegionsBean list, and a list
 * of ClassifyIdsBean. Every nested type implements Serializable because Java serialization walks
 * the whole object graph and throws NotSerializableException on any non-serializable object it
 * reaches. Every printer setting is kept as a String, so callers parse numbers or flags
 * themselves.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺的打印机列表和可选的菜品分类(整体放进 Intent 传给编辑界面)
 */
public class DevicesBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * renaming fields changes that id and stops bytes written under the old shape from being read
     * back.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists may be null if never set. At runtime the List implementation must itself be
     * serializable, such as ArrayList, for the whole tree to serialize.
     */
    public static class DataBean implements Serializable {

        private List<PrinterInfoBean> printer_info;
        private List<ClassifyIdsBean> classify_ids;

        public List<PrinterInfoBean> getPrinter_info() {
            return printer_info;
        }

        public void setPrinter_info(List<PrinterInfoBean> printer_info) {
            this.printer_info = printer_info;
        }

        public List<ClassifyIdsBean> getClassify_ids() {
            return classify_ids;
        }

        public void setClassify_ids(List<ClassifyIdsBean> classify_ids) {
            this.classify_ids = classify_ids;
        }

        /**
         * One printer, with every field a String and no validation. printer_goods carries a json
         * array as text whose elements have the DeviceCaiPingListBean shape.
         */
        public static class PrinterInfoBean implements Serializable {

            private String printerId;
            private String printer_sn;
            private String printer_key;
            private String printer_times;
            private String printer_all;
            private String printer_class;
            private String printer_type;
            private String printer_goods;
            private String tag;
            /**
             * A printer may list several regions. getRegions() returns the field itself, so edits
             * through it change this printer's data.
             */
            private List<RegionsBean> regions;

            public String getPrinterId() {
                return printerId;
            }

            public void setPrinterId(String printerId) {
                this.printerId = printerId;
            }

            public String getPrinter_sn() {
                return printer_sn;
            }

            public void setPrinter_sn(String printer_sn) {
                this.printer_sn = printer_sn;
            }

            public String getPrinter_key() {
                return printer_key;
            }

            public void setPrinter_key(String printer_key) {
                this.printer_key = printer_key;
            }

            public String getPrinter_times() {
                return printer_times;
            }

            public void setPrinter_times(String printer_times) {
                this.printer_times = printer_times;
            }

            public String getPrinter_all() {
                return printer_all;
            }

            public void setPrinter_all(String printer_all) {
                this.printer_all = printer_all;
            }

            public String getPrinter_class() {
                return printer_class;
            }

            public void setPrinter_class(String printer_class) {
                this.printer_class = printer_class;
            }

            public String getPrinter_type() {
                return printer_type;
            }

            public void setPrinter_type(String printer_type) {
                this.printer_type = printer_type;
            }

            public String getPrinter_goods() {
                return printer_goods;
            }

            public void setPrinter_goods(String printer_goods) {
                this.printer_goods = printer_goods;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public List<RegionsBean> getRegions() {
                return regions;
            }

            public void setRegions(List<RegionsBean> regions) {
                this.regions = regions;
            }

            /**
             * A region id and name pair. It keeps Object's identity-based equals, so two regions
             * with the same id are not equal here.
             */
            public static class RegionsBean implements Serializable {

                private String region_id;
                private String region_name;

                public String getRegion_id() {
                    return region_id;
                }

                public void setRegion_id(String region_id) {
                    this.region_id = region_id;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }
            }
        }

        /**
         * A category offered for binding. It has the same id-and-name shape as a region but is a
         * separate type, so the two lists cannot be mixed.
         */
        public static class ClassifyIdsBean implements Serializable {

            private String classify_id;
            private String name;

            public String getClassify_id() {
                return classify_id;
            }

            public void setClassify_id(String classify_id) {
                this.classify_id = classify_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
