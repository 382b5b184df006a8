// Stand-in for com.sunmi.peripheral.printer.InnerPrinterCallback (the Sunmi printer library is not on Maven
// Central).
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
