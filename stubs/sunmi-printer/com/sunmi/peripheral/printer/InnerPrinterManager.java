// Stand-in for com.sunmi.peripheral.printer.InnerPrinterManager (the Sunmi printer library is not on Maven
// Central). Binding connects at once to a new ReceiptPrinter, the in-memory stand-in for the device.
package com.sunmi.peripheral.printer;

import android.content.Context;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) {
        callback.onConnected(new ReceiptPrinter());
        return true;
    }
}
