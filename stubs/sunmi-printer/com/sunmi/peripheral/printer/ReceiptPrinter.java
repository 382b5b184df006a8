// Stand-in for the Sunmi device's built-in 58 mm printer (not a class of the Sunmi library). It lays out
// what it is asked to print as a 32-column text receipt kept in memory; getReceipt() reads it back.
// Chinese characters take two columns, as on the paper.
package com.sunmi.peripheral.printer;

/**
 * Renders each call as text in memory: printText fills a pending line that endLine pads to the set
 * alignment and stores, column and QR calls flush it first, and getReceipt returns both.
 */
public class ReceiptPrinter implements SunmiPrinterService {
    public static final int COLUMNS = 32;

    private final StringBuilder receipt = new StringBuilder();
    private final StringBuilder line = new StringBuilder();
    private int alignment;

    /** 已打印的小票全文 */
    public synchronized String getReceipt() {
        return receipt.toString() + line;
    }

    @Override
    public int updatePrinterState() {
        // Always reports 1, the ready state, whereas the device reports its real condition.
        return 1;
    }

    @Override
    public synchronized void setAlignment(int alignment, InnerResultCallback callback) {
        this.alignment = alignment;
    }

    @Override
    public synchronized void printText(String text, InnerResultCallback callback) {
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                endLine();
            } else {
                if (width(line) + width(c) > COLUMNS) endLine();
                line.append(c);
            }
        }
    }

    @Override
    public void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback) {
        printText(text, callback);
    }

    @Override
    public synchronized void lineWrap(int n, InnerResultCallback callback) {
        for (int i = 0; i < n; i++) endLine();
    }

    @Override
    public synchronized void printColumnsString(String[] texts, int[] widths, int[] aligns, InnerResultCallback callback) {
        if (line.length() > 0) endLine();
        int total = 0;
        for (int w : widths) total += w;
        int[] columns = new int[texts.length];
        String[] rest = texts.clone();
        for (int i = 0; i < texts.length; i++) columns[i] = COLUMNS * widths[i] / total;
        // 一格放不下的字折到下一行同一列
        boolean more = true;
        while (more) {
            more = false;
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < texts.length; i++) {
                String text = rest[i] == null ? "" : rest[i];
                int cut = 0;
                while (cut < text.length() && width(text.substring(0, cut + 1)) <= columns[i]) cut++;
                row.append(pad(text.substring(0, cut), columns[i], aligns[i]));
                rest[i] = text.substring(cut);
                more |= rest[i].length() > 0 && cut > 0;
            }
            receipt.append(trimEnd(row)).append('\n');
        }
    }

    @Override
    public synchronized void printQRCode(String data, int moduleSize, int errorLevel, InnerResultCallback callback) {
        if (line.length() > 0) endLine();
        // Stores the data as bracketed text where the device prints a QR image, ignoring module
        // size and error level.
        line.append("[QR:").append(data).append(']');
        endLine();
    }

    private void endLine() {
        receipt.append(trimEnd(new StringBuilder(pad(line.toString(), COLUMNS, alignment)))).append('\n');
        line.setLength(0);
    }

    private static String pad(String text, int columns, int align) {
        int space = Math.max(0, columns - width(text));
        int left = align == 1 ? space / 2 : align == 2 ? space : 0;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < left; i++) out.append(' ');
        out.append(text);
        for (int i = left; i < space; i++) out.append(' ');
        return out.toString();
    }

    private static String trimEnd(StringBuilder text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == ' ') end--;
        return text.substring(0, end);
    }

    private static int width(CharSequence text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) w += width(text.charAt(i));
        return w;
    }

    private static int width(char c) {
        return c < 0x2E80 ? 1 : 2;
    }
}
