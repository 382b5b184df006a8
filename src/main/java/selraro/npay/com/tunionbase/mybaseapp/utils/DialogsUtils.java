/*
 * Builds and shows MaterialDialog-based dialogs: a wait spinner, several text-input forms, a
 * bank-card entry with live digit grouping, a two-amount form, a goods editor and a yes/no
 * confirmation. Every show method stores its dialog in the one static materialDialog field, and
 * dissmissDialog and the progress-bar toggles act on that field, so they only reach the most
 * recently shown dialog. Results go back through the callback interfaces declared here, from
 * button listeners. Most form dialogs open the soft keyboard before showing and close it in their
 * button handlers. The goods editor also keeps the chosen category in static fields.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;

/**
 * Description：Dialogs Used For Tiger
 */
public class DialogsUtils {

    /**
     * Shared handle to the latest dialog. Each show method overwrites it, so an earlier dialog
     * that is still on screen can no longer be closed through dissmissDialog.
     */
    private static MaterialDialog materialDialog = null;

    /**
     * 开启一个等待窗口
     *
     * @param context
     * @param horizontal 加载样式（true 水平、false 不水平）
     */
    public static void showWaitDialog(Context context, boolean horizontal) {
        // progress(true, 0) gives an indeterminate indicator, and horizontal picks a bar instead
        // of a circle. Cancelling and outside touches are both disabled, so only dissmissDialog
        // removes it.
        materialDialog = new MaterialDialog.Builder(context)
                .content("请稍等...")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .backgroundColor(Color.TRANSPARENT)
                .show();
    }

    /**
     * 消失等待框
     */
    public static void dissmissDialog() {
        // The null check covers a call made before any dialog has been shown.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    /**
     * 弹出输入框
     * @param context
     * @param callBack
     */
    public static void showInputDialog(final Context context, final MaterialDialog.InputCallback callBack) {
        // inputRange(0, 16) caps the text at 16 characters. The false passed to input() disallows
        // empty input. The callback gets the entered text when the positive button is pressed.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("修改店铺名称")
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 16)
                .input("输入", "", false, callBack)
                .positiveText("确定")
                .positiveColorRes(R.color.tab_yellow)
                .positiveColor(Color.WHITE)
                .btnSelector(R.drawable.md_btn_selector_custom, DialogAction.POSITIVE)
                .negativeText("取消")
                .negativeColorRes(R.color.tab_yellow)
                .theme(Theme.LIGHT)
                .show();
    }
    /**
     * Fixed title and content with no button callbacks, so neither button sends anything back to
     * the caller.
     */
    public static void showBaseDialog(final Context context) {
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("标题")
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .content("内容")
                .contentColorRes(R.color.ziti_2)
                .positiveText("确定")
                .positiveColorRes(R.color.tab_yellow)
                .positiveColor(Color.WHITE)
                .btnSelector(R.drawable.md_btn_selector_custom, DialogAction.POSITIVE)
                .negativeText("取消")
                .negativeColorRes(R.color.tab_yellow)
                .theme(Theme.LIGHT)
                .show();
    }

    /**
     * Dialog 接口回调，用于接收 String 值
     */
    public interface CallBack {
        /**
         * Called once with the confirmed text.
         */
        void getInputString(String input);
    }

    /**
     * 输入框Dialog，可输入一个String
     */
    public static void showInputDialog2( final Context context, final CallBack callBack, String title, String hint, final int maxEms, String name) {
        // Inflated with a null parent because the dialog adopts it through customView.
        View vi = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final EditText ed = (EditText) vi.findViewById(R.id.ed_input);
        ed.setHint(hint);
        // LengthFilter limits later typing to maxEms characters.
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});

        // Truncating first keeps setSelection below inside the text. For example, maxEms 4 and
        // name "abcdef" give "abcd" with the cursor at 4. name must not be null.
        if (name.length() > maxEms){
            name = name.substring(0, maxEms);
        }
        ed.setText(name);
        //光标到最后
        ed.setSelection(name.length());
        // Keyboard is requested before the dialog exists, and each button handler closes it again.
        KeyBoardUtils.openKeybord(ed, context);
        // Built and then shown in a separate step. The positive and negative handlers supply the
        // behaviour instead of the library's default actions.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .customView(vi, true)
                .positiveText("确定")
                .positiveColor(context.getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Dismisses before calling back. The EditText still holds its text, and a
                        // dialog opened by the callback becomes the new shared dialog without
                        // being closed by this dismissal.
                        KeyBoardUtils.closeKeybord(ed, context);
                        dissmissDialog();
                        callBack.getInputString(ed.getText().toString());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        KeyBoardUtils.closeKeybord(ed, context);
                        dissmissDialog();
                    }
                }).build();
        materialDialog.show();

    }

    /**
     * Dialog 接口回调，用于接收 String 值
     */
    public interface CallBackBack {
        /**
         * number and key are the two typed strings. position is the spinner index 0–4, whose label
         * is index + 1.
         */
        public void getInputString(String number, String key,int position);
        public void cancel();
    }

    /**
     * 输入框Dialog，可输入两个String
     */
    public static void showInputDialog3(final Context context, final CallBackBack callBack , String title){
        // Built without showing so that views in the custom layout can be looked up and wired
        // first. The layout holds its own buttons, and cancelling is disabled, so only those two
        // listeners close it.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_input2, true)
                .build();
        final EditText bianhao_ed = (EditText) materialDialog.getCustomView().findViewById(R.id.bianhao_ed);
        final EditText key_ed =(EditText) materialDialog.getCustomView().findViewById(R.id.key_ed);
        final Spinner spinner = (Spinner) materialDialog.getCustomView().findViewById(R.id.device_count);

        // The spinner offers the labels 1–5. The callback receives the selected index, not the
        // label.
        SpinnerAdapterSecond adapter = new SpinnerAdapterSecond(context);
        spinner.setAdapter(adapter);

        KeyBoardUtils.openKeybord(bianhao_ed, context);
        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel notifies the caller before closing the keyboard and dismissing.
                callBack.cancel();
                KeyBoardUtils.closeKeybord(bianhao_ed, context);
                dissmissDialog();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, so a dialog the callback opens through this class
                // is not the one closed here.
                dissmissDialog();
                KeyBoardUtils.closeKeybord(bianhao_ed, context);
                callBack.getInputString(bianhao_ed.getText().toString(),key_ed.getText().toString(),spinner.getSelectedItemPosition());

            }
        });
        materialDialog.show();
    }

    /**
     * 没有设备情况下的弹框
     *
     * @param context
     * @param callBack
     * @param title
     */
    public static void showInputDialog4(final Context context, final CallBackBack callBack , String title){
        // Same flow as showInputDialog3 but on a layout with only the count spinner.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_input3, true)
                .build();
        final Spinner spinner = (Spinner) materialDialog.getCustomView().findViewById(R.id.device_count);

        SpinnerAdapterSecond adapter = new SpinnerAdapterSecond(context);
        spinner.setAdapter(adapter);

        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.cancel();
                dissmissDialog();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
                // The two text values are always empty strings here; only the spinner index
                // carries information.
                callBack.getInputString("","",spinner.getSelectedItemPosition());

            }
        });
        materialDialog.show();
    }


    /**
     * 输入框Dialog，可输入一个String
     */
    public static void showInputDialogWithDef( final Context context, final CallBack callBack, String title, String defaultValue, final int maxEms) {
        // Text is set before the filter is installed, so a longer defaultValue is shown whole and
        // only later typing is capped. defaultValue must not be null because of setSelection.
        View vi = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final EditText ed = (EditText) vi.findViewById(R.id.ed_input);
        ed.setText(defaultValue);
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
        //光标到最后
        ed.setSelection(defaultValue.length());
        KeyBoardUtils.openKeybord(ed, context);
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .customView(vi, true)
                .positiveText("确定")
                .positiveColor(context.getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Unlike showInputDialog2, the callback runs before the dismissal, which
                        // goes through the shared field.
                        KeyBoardUtils.closeKeybord(ed, context);
                        callBack.getInputString(ed.getText().toString());
                        materialDialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        KeyBoardUtils.closeKeybord(ed, context);
                        materialDialog.dismiss();
                    }
                }).build();
        materialDialog.show();

    }

    /**
     * 编辑银行卡
     *
     * @param context
     * @param callBack
     * @param title
     * @param hint
     * @param bank
     * @param maxEms
     */
    public static void showCardEditDialog( final Context context, final CallBack callBack, String title, String hint,  String oldCard, String bank, final int maxEms) {
        // Card edit dialog. Buttons, the card field and the bank name label all come from the
        // custom layout.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_edit_card, true)
                .build();

        final EditText ed = (EditText) materialDialog.getCustomView().findViewById(R.id.ed_input);
        ed.setHint(hint);
        ed.setText(oldCard);
        // Cursor goes to the end of the old card number, which is set before the length filter and
        // so is not truncated.
        ed.setSelection(oldCard.length());
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});

        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        final TextView bank_name = (TextView) materialDialog.getCustomView().findViewById(R.id.bank_name);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

        // Starts with the caller's bank name. The watcher below replaces it when a lookup on the
        // typed number finds one.
        bank_name.setText(bank);

        KeyBoardUtils.openKeybord(ed, context);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(ed, context);
                materialDialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card number is passed through BankUtils.trimBankno and checked with
                // luhmCheck. On failure a toast is shown and the dialog stays open. On success the
                // callback receives the text as displayed, including the grouping spaces the
                // watcher inserts.
                if(!BankUtils.luhmCheck(context, BankUtils.trimBankno(ed.getText().toString()))){
                    T.showLong(context, "请检查卡号");
                }
                else {
                    KeyBoardUtils.closeKeybord(ed, context);
                    callBack.getInputString(ed.getText().toString());
                    materialDialog.dismiss();
                }
            }
        });
        // Reformats the card number into space-separated groups of four as the user types, and
        // moves the cursor to make up for added spaces.
        ed.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set when an edit needs reformatting. It is still true while afterTextChanged calls
            // ed.setText, so the nested onTextChanged clears it and returns, and the nested
            // afterTextChanged does nothing.
            boolean isChanged = false;

            // Cursor position taken after the edit and shifted for inserted spaces.
            int location = 0;// 记录光标的位置
            // Holds a copy of the new text for the current edit. It is emptied in
            // beforeTextChanged.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the edit.
            int konggeNumberB = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formatting is skipped when the length did not change, when the text has three
                // characters or fewer, or on the re-entrant pass.
                onTextLength = s.length();
                buffer.append(s.toString());
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                // Clears the previous edit's text so the buffer holds only the upcoming text.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                // Counts existing spaces so afterTextChanged can tell how many new ones it adds.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isChanged) {
                    // Looks up the bank name on every formatted change, using the text including
                    // spaces.
                    setBankName(context, ed.getText().toString(), bank_name );
                    location = ed.getSelectionEnd();
                    int index = 0;
                    // Strips all spaces. index only advances when nothing was deleted, so runs of
                    // spaces are fully removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ')
                            buffer.deleteCharAt(index);
                        else
                            index++;
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Positions are checked in the growing buffer, so each inserted space
                        // shifts the following digits. "123456789" becomes "1234 5678 9". No space
                        // is added at the very end, since index must stay below the length. Digits
                        // after the sixteenth stay in one final group.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Typing a fifth digit turns "12345" into "1234 5": one new space and no old
                    // ones, so the cursor moves from 5 to 6. Fewer spaces never move the cursor
                    // left.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor within the new text so Selection.setSelection gets a valid
                    // index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // Replaces the whole text, which runs the watcher again. isChanged still being
                    // true stops that pass.
                    ed.setText(str);
                    Editable etable = ed.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
        materialDialog.show();
    }

    /**
     * Only overwrites the label when the lookup returns a non-empty name, so an unrecognised
     * prefix keeps the previous name.
     */
    private static void setBankName(Context context, String bankNo, TextView bankNameTv ){
        String  bankName = BankUtils.getBankNameByNo(context, bankNo);
        if(!StringUtils.isEmpty(bankName)){
            bankNameTv.setText(bankName);
        }
    }


    /**
     * Dialog 接口回调，用于接收  String 活动充值次数 返利次数
     */
    public interface CallBackActive {
        /**
         * Delivers the two field texts unparsed.
         */
        public void getActiveNum(String chargeNum, String rebate);
    }

    /**
     * 时间活动Dialog
     *
     * @param context
     * @param callBack
     * @param title
     * @param strs
     */
    public static void showActiveDialog( final Context context, final CallBackActive callBack, String title, final String... strs) {
        // Two-field dialog. Each field is limited to two decimal places by its watcher.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_add_active, true)
                .build();

        final EditText ed_chongzhi = (EditText) materialDialog.getCustomView().findViewById(R.id.ed_chongzhi);
        final EditText ed_fanli = (EditText) materialDialog.getCustomView().findViewById(R.id.ed_fanli);

        KeyBoardUtils.openKeybord(ed_chongzhi, context);
        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);
        try{
            // Fields are prefilled only when exactly two values are given; any other count leaves
            // them empty. A null array throws inside the try and is only logged.
            if (strs.length == 2) {
                ed_chongzhi.setText(strs[0]);
                ed_fanli.setText(strs[1]);

            }
        }
        catch (Exception e){
            L.e("出错了啊");
        }


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(ed_chongzhi, context);
                dissmissDialog();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before handing both raw strings to the callback.
                dissmissDialog();
                KeyBoardUtils.closeKeybord(ed_chongzhi, context);
                callBack.getActiveNum(ed_chongzhi.getText().toString(), ed_fanli.getText().toString());
            }
        });

        ed_chongzhi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With more than two digits after the first dot, the character at posDot + 3 is
                // removed. For example, "1.234" has posDot 1 and length 5, giving 3 decimals, so
                // index 4 is deleted, leaving "1.23". The delete triggers this watcher again until
                // two decimals remain. posDot > 0 leaves a leading dot unchecked.
                String temp = editable.toString();
                // 保证小数点后两位
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }

            }
        });

        // Same two-decimal rule for the second field.
        ed_fanli.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 保证小数点后两位
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        materialDialog.show();
    }


    //添加商品
    public static int ii;
    /**
     * Category id parsed from the selected category. It is what getGoodsInfo receives as its
     * position argument.
     */
    private static int fenleiid = 0;
    /**
     * Image path of the item being edited, set only in edit mode.
     */
    private static String imgurl = "";
    /**
     * Checked by the goods confirm button. While false, confirming only shows a "please wait"
     * toast, so the caller can block submission during image processing.
     */
    public static Boolean addGoodsSureBtnCanClcik = true;
    /**
     * Dialog 接口回调，用于接收商品名称、价格、分类id和份数
     */
    public interface CallBackGoods {
        /**
         * position carries the category id (fenleiid), not a list index. capacity is the raw
         * quantity text and may be empty.
         */
        public void getGoodsInfo(String name, String pirce, int position,String capacity);

        public void cancel();

        /**
         * Gives the caller the dialog's image view to fill in.
         */
        public void setImage(ImageView image);
    }

    /**
     * 编辑商品
     *
     * @param context
     * @param callBack
     */
    public static void showAddGoodsDialog( final Context context,  final CallBackGoods callBack, final StoreManagementServiceBean bean, final int position, final int itemposition) {
        // itemposition >= 0 edits item itemposition of category position in bean; otherwise a new
        // item is added to that category. bean.getData() must contain position.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("编辑商品")
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_add_goods, true)
                .build();

        final EditText goods_name = (EditText) materialDialog.getCustomView().findViewById(R.id.goods_name);
        final EditText goods_price = (EditText) materialDialog.getCustomView().findViewById(R.id.goods_price);
        final EditText fenshu =(EditText) materialDialog.getCustomView().findViewById(R.id.fenshu);
        final ImageView img_xialajiantou = (ImageView) materialDialog.getCustomView().findViewById(R.id.img_xialajiantou);
        FrameLayout add_img = (FrameLayout) materialDialog.getCustomView().findViewById(R.id.add_img);
        final SimpleDraweeView img = (SimpleDraweeView) materialDialog.getCustomView().findViewById(R.id.img);
        Spinner spinner = (Spinner) materialDialog.getCustomView().findViewById(R.id.goods_spinner);

        KeyBoardUtils.openKeybord(goods_name, context);
        //设置价格文本格式
        Money.setPricePoint(goods_price);

        fenshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "0" is cleared. Any hyphen is removed. Both setText calls run the watcher
                // again, and that second pass finds nothing to change.
                if (editable.toString().equals("0")){
                    fenshu.setText("");
                    return;
                }
                if (editable.toString().indexOf("-") != -1){
                    fenshu.setText(fenshu.getText().toString().replace("-",""));
                }

            }
        });

        //如果itemposition大于等于0则为修改时必要的东西
        if (itemposition>=0){
            // Edit mode: name, price and image path come from the existing item, and a capacity of
            // "-1" leaves the quantity field empty.
            goods_name.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_name());
            goods_price.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_price());
            imgurl = bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_imgurl();
            if (!bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_capacity().equals("-1")){
                fenshu.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_capacity());
            }
            // The image is loaded by adding a fixed prefix to the stored path. The drop-down arrow
            // image is hidden in edit mode.
            img.setImageURI(Uri.parse("http://as.example/"+imgurl));
            img_xialajiantou.setVisibility(View.INVISIBLE);
        }

        // One spinner row per category. ii and fenleiid are set from position so confirming
        // without touching the spinner reports that category. Integer.parseInt throws if the id is
        // not numeric.
        SpinnerAdapter adapter = new SpinnerAdapter(context, bean);
        spinner.setAdapter(adapter);
        spinner.setSelection(position, true);
        ii = position;
        fenleiid = Integer.parseInt(bean.getData().get(position).getFenlei_id());

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                ii = i;

                // Each selection replaces the reported category id with the chosen entry's id.
                fenleiid = Integer.parseInt(bean.getData().get(i).getFenlei_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The category can only be chosen when adding; it is locked while editing.
        if (itemposition>=0){
            spinner.setEnabled(false);
        }else {
            spinner.setEnabled(true);
        }

        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
                KeyBoardUtils.closeKeybord(goods_name, context);
                callBack.cancel();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and price must both be non-empty, or a toast is shown and the dialog stays
                // open. The quantity may be blank.
                if (addGoodsSureBtnCanClcik){
                    if (goods_name.getText().toString().equals("")||goods_price.getText().toString().equals("")){
                        T.showLong(context, "请填写完整");
                    }else {
                        // Dismisses before the callback, as in the other confirm handlers.
                        dissmissDialog();
                        KeyBoardUtils.closeKeybord(goods_name, context);
                        callBack.getGoodsInfo(goods_name.getText().toString(), goods_price.getText().toString(), fenleiid,fenshu.getText().toString());
                    }
                }else {
                    T.showLong(context, "正在处理图片,请稍等 ");
                }

            }
        });
        // Closes the keyboard and passes the image view to the caller to supply a picture.
        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(goods_name, context);
                callBack.setImage(img);
            }
        });
        materialDialog.show();
    }

    /**
     * Shows the progress bar in the latest dialog's custom view. Exceptions are swallowed, so a
     * latest dialog without a custom view or without that bar is simply ignored.
     */
    public static void showAddGoodsDialogProgress() {
        if(materialDialog != null) {
            try {
                ProgressBar bar = (ProgressBar) materialDialog.getCustomView().findViewById(R.id.progress_bar);
                bar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Counterpart of showAddGoodsDialogProgress; sets the bar INVISIBLE with the same silent
     * failure.
     */
    public static void hidiAddGoodsDialogProgress() {
        if(materialDialog != null) {
            try {
                ProgressBar bar = (ProgressBar) materialDialog.getCustomView().findViewById(R.id.progress_bar);
                bar.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Lists bean's categories by name. getView inflates a new row on every call and does not reuse
     * convertView.
     */
    static class SpinnerAdapter extends BaseAdapter {
        LayoutInflater _LayoutInflater;
        StoreManagementServiceBean bean;

        public SpinnerAdapter(Context pContext, StoreManagementServiceBean bean) {
            _LayoutInflater = LayoutInflater.from(pContext);
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return bean.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return bean.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = _LayoutInflater.inflate(R.layout.spinner_item, parent, false);
            TextView vi = (TextView) view.findViewById(R.id.spinner_tv);
            vi.setText(bean.getData().get(position).getFenlei_name());
            return view;
        }
    }

    /**
     * Confirmation dialog showing content. Only the confirm button notifies the caller, after
     * dismissing; cancel just closes.
     */
    public static void showDeleDialog(final Context context,  final CallBackDele callBack, String title, String content) {
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_sure, true)
                .build();
        TextView sure_tv =(TextView) materialDialog.getCustomView().findViewById(R.id.sure_tv);
        sure_tv.setText(content);
        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
                callBack.sure();
            }
        });
        materialDialog.show();
    }

    /**
     * Single hook called when the user confirms.
     */
    public interface CallBackDele {
        public void sure();
    }

    /**
     * Same as showDeleDialog, except the content view is hidden, so only the title is visible.
     */
    public static void showShangjiaDialog(final Context context,  final CallBackDele callBack, String title, String content) {
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.dialog_sure, true)
                .build();
        TextView sure_tv =(TextView) materialDialog.getCustomView().findViewById(R.id.sure_tv);
        sure_tv.setText(content);
        sure_tv.setVisibility(View.GONE);
        Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
                callBack.sure();
            }
        });
        materialDialog.show();
    }

    /**
     * Offers the fixed labels 1–5. getItem returns the index rather than the label.
     */
    static class SpinnerAdapterSecond extends BaseAdapter {
        String[] strs = new String[] {"1","2","3","4","5"} ;
        LayoutInflater _LayoutInflater;

        public SpinnerAdapterSecond(Context pContext) {
            _LayoutInflater = LayoutInflater.from(pContext);

        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = _LayoutInflater.inflate(R.layout.spinner_item2, parent, false);
            TextView vi = (TextView) view.findViewById(R.id.spinner_tv);
            vi.setText(strs[position]);
            return view;
        }
    }
}
