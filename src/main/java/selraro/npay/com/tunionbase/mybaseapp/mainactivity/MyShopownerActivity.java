package selraro.npay.com.tunionbase.mybaseapp.mainactivity;

/**
 * 我的 商户 界面
 */
public class MyShopownerActivity extends MyActivity {}
