// Stand-in for com.sunmi.peripheral.printer.InnerResultCallback (the Sunmi printer library is not on Maven
// Central). The app always passes null.
package com.sunmi.peripheral.printer;

public interface InnerResultCallback {
}
