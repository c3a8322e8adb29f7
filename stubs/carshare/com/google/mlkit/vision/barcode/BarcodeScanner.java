// Stand-in for ML Kit's bundled barcode detector (com.google.mlkit:barcode-scanning), whose native detector cannot
// run on the JVM. It decodes nothing by itself and hands back what a test fed BarcodeScanning.feed(...).
// Only the members the app calls.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public interface BarcodeScanner extends Closeable {

    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();

    final class StandIn implements BarcodeScanner {
        private boolean closed;

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            List<Barcode> fed;
            synchronized (BarcodeScanning.FED) {
                fed = BarcodeScanning.FED.poll();
            }
            // The task is already complete on return, whereas ML Kit finishes it later on a worker
            // thread.
            return Tasks.forResult(fed != null ? fed : Collections.<Barcode>emptyList());
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
