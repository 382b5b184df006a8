package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 起菜下单, ?r=qicai/menuorderinsert 的返回. data 按位置存放打印用的各项 (6 整单备注, 7 总金额, 8 号牌).
 */
public class MenuorderInsertBean implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
