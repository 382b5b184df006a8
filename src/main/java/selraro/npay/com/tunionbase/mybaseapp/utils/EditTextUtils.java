/*
 * Caps a typed amount at 100000: any value parsing above that becomes 100000.00, and unparsable
 * text is logged through L and left unchanged.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.text.Editable;
import android.widget.EditText;

public class EditTextUtils {

    public static void noBigerThen100000(EditText e,Editable s){
        try{
            if(Double.parseDouble(s.toString())>100000){
                e.setText("100000.00");
                // Puts the cursor after the new text.
                e.setSelection(e.length());
            }
        }catch (Exception e1){
            L.e("解析错了");
        }
    }

    public static void noBigerThen100000(Editable s){
        try{
            if(Double.parseDouble(s.toString())>100000){
                s.clear();
                s.append("100000.00");
            }
        }catch (Exception e1){
            L.e("解析错了");
        }
    }
}
