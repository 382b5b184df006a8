package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 清算记录; 每一行 LiquidationBean 由 MoneyRcordsRecycleVireHolderTwoBank 显示 (它不读任何字段).
 */
public class MoneyRecordsTwoBeanBank implements Serializable {

    public static class DataBean implements Serializable {

        public static class LiquidationBean implements Serializable {
        }
    }
}
