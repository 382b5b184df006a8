package selraro.npay.com.tunionbase.mybaseapp.bean;

/**
 * 客户页的联系人记录(KeHuActivity.list 的元素, 调用方只持有列表)
 */
public class ContactsInfo {

}
