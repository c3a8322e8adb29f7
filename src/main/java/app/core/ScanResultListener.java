package app.core;

/**
 * The screen a QrCodeScanner works for: it gets the scanner's result (the selected vehicle, or the no-match dialog).
 */
public interface ScanResultListener {
}
