package com.melrivio.carshare.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import app.core.Diagnostics;

public final class RemoteIconsPathUtils {

  private static final String IMG_FOLDER = "android/%1$s/%2$s";
  /**
   * Null until the first path is built; once set it is not recomputed, so later contexts get the
   * cached folder. Assigning null forces a fresh lookup.
   */
  public static String densityFolder = null;

  private RemoteIconsPathUtils() {
  }

  public static String buildIconPath(Context context, String key) {
    if (densityFolder == null) {
      densityFolder = getMipmapDensityString(context);
    }
    // For example, an xhdpi screen and the key model.png give android/xhdpi/model.png.
    return String.format(IMG_FOLDER, densityFolder, key);
  }

  public static String getListCar(Context context) {
    return buildIconPath(context, "img_carlist_listcar.png");
  }

  public static String getSelectedCar(Context context) {
    return buildIconPath(context, "img_mapscreen_selectedcar.png");
  }

  public static String getUnselectedCar(Context context) {
    return buildIconPath(context, "img_mapscreen_unselectedcar.png");
  }

  public static String getBottomSheetCar(Context context) {
    return buildIconPath(context, "img_general_car.png");
  }

  public static String getFilterModel(Context context) {
    return buildIconPath(context, "model.png");
  }

  public static String getFilterOptionNormal(Context context) {
    return buildIconPath(context, "normal.png");
  }

  public static String getFilterOptionSmall(Context context) {
    return buildIconPath(context, "small.png");
  }

  public static String getMapOverviewIcon(Context context) {
    return buildIconPath(context, "icon.png");
  }

  private static String getMipmapDensityString(Context context) {
    String dpi;
    // Exact densities are matched first: 280 joins 320 as xhdpi, the TV density joins high as
    // hdpi, and 360, 400, 420 and 480 map to xxhdpi.
    switch (context.getResources().getDisplayMetrics().densityDpi) {
      case 280:
      case DisplayMetrics.DENSITY_XHIGH:
        dpi = "xhdpi";
        break;
      case DisplayMetrics.DENSITY_TV:
      case DisplayMetrics.DENSITY_HIGH:
        dpi = "hdpi";
        break;
      case 360:
      case 400:
      case 420:
      case DisplayMetrics.DENSITY_XXHIGH:
        dpi = "xxhdpi";
        break;
      case DisplayMetrics.DENSITY_MEDIUM:
        dpi = "mdpi";
        break;
      default:
        // Densities with no case are banded: below 160 gives mdpi, above 320 gives xxhdpi, above
        // 240 gives xhdpi, and what is left, such as 200, gives mdpi; for example 300 lands on
        // xhdpi and 560 on xxhdpi.
        if (context.getResources().getDisplayMetrics().densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
          dpi = "mdpi";
        } else if (context.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
          dpi = "xxhdpi";
        } else if (context.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_XHIGH) {
          dpi = "xxhdpi";
        } else if (context.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH) {
          dpi = "xhdpi";
        } else {
          Diagnostics.Logger[] loggers = Diagnostics.loggers;
          dpi = "mdpi";
        }
        break;
    }
    return dpi;
  }
}
