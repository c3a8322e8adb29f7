package app.core;

import android.annotation.SuppressLint;

import com.google.android.gms.internal.mlkit_vision_barcode.d2;
import com.google.android.gms.internal.mlkit_vision_barcode.o2;
import com.google.android.gms.internal.mlkit_vision_barcode.x1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A data class holding the requested barcode formats for the barcode scanner.
 *
 */
public class BarcodeFormatFlags {

  /** Map linking barcode format flag value and the BarcodeFormat. */
  @SuppressLint("UseSparseArrays")
  public static final Map<Integer, d2> FORMATS_BY_FLAG = new HashMap<>();

  static {
    // Each key is a distinct power of two, so one int can select several formats at once; for
    // example, 257 (1 + 256) selects CODE_128 and QR_CODE.
    FORMATS_BY_FLAG.put(1, d2.CODE_128);
    FORMATS_BY_FLAG.put(2, d2.CODE_39);
    FORMATS_BY_FLAG.put(4, d2.CODE_93);
    FORMATS_BY_FLAG.put(8, d2.CODABAR);
    FORMATS_BY_FLAG.put(16, d2.DATA_MATRIX);
    FORMATS_BY_FLAG.put(32, d2.EAN_13);
    FORMATS_BY_FLAG.put(64, d2.EAN_8);
    FORMATS_BY_FLAG.put(128, d2.ITF);
    FORMATS_BY_FLAG.put(256, d2.QR_CODE);
    FORMATS_BY_FLAG.put(512, d2.UPC_A);
    FORMATS_BY_FLAG.put(1024, d2.UPC_E);
    FORMATS_BY_FLAG.put(2048, d2.PDF417);
    FORMATS_BY_FLAG.put(4096, d2.AZTEC);
  }

  /** Flags indicating supported barcode format. */
  public final int formatFlags;

  /** Executor; the constructor leaves it null. */
  public final Executor executor;

  /**
   * The executor and options arguments are accepted but not stored; only formatFlags is kept.
   */
  public BarcodeFormatFlags(
      int formatFlags,
      Executor executor,
      ScannerOptions options) {
    this.formatFlags = formatFlags;
    this.executor = null;
  }

  /**
   * Builds the scanner options message from formatFlags, translating each set bit into its format.
   */
  public final x1 toProto() {
    ArrayList<d2> orderedRequestedBarcodeFormats = new ArrayList<>();
    // Zero means no restriction, so every known format is requested.
    if (formatFlags == 0) {
      orderedRequestedBarcodeFormats.addAll(FORMATS_BY_FLAG.values());
    } else {
      // The list follows the HashMap's iteration order, not ascending flag value. Bits with no
      // entry, such as 8192, are ignored.
      for (Map.Entry<Integer, d2> formatFlag : FORMATS_BY_FLAG.entrySet()) {
        if ((formatFlags & formatFlag.getKey()) != 0) {
          orderedRequestedBarcodeFormats.add(formatFlag.getValue());
        }
      }
    }

    o2.b barcodeOptionsBuilder = x1.r();
    // Make the builder's message writable before changing it.
    if (barcodeOptionsBuilder.c_3) {
      barcodeOptionsBuilder.e();
      barcodeOptionsBuilder.c_3 = false;
    }
    // The format list is written into the builder's message before it is built, so the built
    // message carries it.
    x1.s((x1) barcodeOptionsBuilder.b_3, orderedRequestedBarcodeFormats);
    return (x1) barcodeOptionsBuilder.i();
  }

  /**
   * Compares if the given object is same as this instance.
   *
   * @param obj The object to be compared.
   * @return {@code true} if the given object is same as this instance.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof BarcodeFormatFlags)) {
      return false;
    }

    // Equality depends only on formatFlags, matching hashCode below; the executor is not compared.
    BarcodeFormatFlags other = (BarcodeFormatFlags) obj;
    if (formatFlags != other.formatFlags) {
      return false;
    }

    return true;


  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] { formatFlags });
  }
}
