// Stand-in for com.sunmi.peripheral.printer.SunmiPrinterService, the built-in printer of a Sunmi device
// (the Sunmi printer library is not on Maven Central). Only the members the app calls.
package com.sunmi.peripheral.printer;

public interface SunmiPrinterService {
    /** 1 表示打印机正常 */
    int updatePrinterState();

    /** 0 左对齐，1 居中，2 右对齐 */
    void setAlignment(int alignment, InnerResultCallback callback);

    void printText(String text, InnerResultCallback callback);

    void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback);

    void lineWrap(int n, InnerResultCallback callback);

    /** widths 是各列的相对宽度，aligns 同 setAlignment */
    void printColumnsString(String[] texts, int[] widths, int[] aligns, InnerResultCallback callback);

    void printQRCode(String data, int moduleSize, int errorLevel, InnerResultCallback callback);
}
