/*
 * Bundles several small callbacks into one class: each constructor records a numeric kind and a
 * target object, and each interface method casts the target to the one type it serves. The methods
 * cover camera binding, routing of results to screens and caches, onboarding navigation, turning a
 * scanned QR code into a selected vehicle, and filtering vehicles by energy type. Which
 * constructor is used decides which method can run, because a target of another type makes that
 * method's cast throw ClassCastException.
 */
package app.core;

import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.Barcode;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.OfflineActivity;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetStationFragment;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;
import com.melrivio.carshare.onBoarding.OnBoardingFragment;
import com.melrivio.carshare.scanner.ScanActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.NetworkObserver;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.vehicles.VehiclesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class DispatchTask implements
    OnBoardingFragment.OnBoardingListener, Consumer2, OnSuccessListener, ItemFilter,
    Observer {
  /**
   * Set only by the constructors, to a value from 8 to 19, and read only by the switch in accept.
   */
  public final int kind;
  /**
   * Held as Object; each method casts it to the type its constructor took, such as List for kind
   * 18 or QrCodeScanner for kind 16.
   */
  public final Object target;

  /**
   * For a ScanActivity target (kind 15): stores the received camera provider on the activity, then
   * binds the camera use cases.
   */
  @Override
  public void onChanged(Object status) {
    ScanActivity activity = (ScanActivity) this.target;
    activity.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) status;
    activity.bindCameraUseCases();
  }

  @Override
  public void accept(Object result) {
    // Kinds 9 to 14 and 17 are handled by name; every other kind falls through to the vehicle
    // model cache branch.
    switch (this.kind) {
      // Finishes the offline activity only when the result is true; a null Boolean would throw on
      // unboxing.
      case 9: {
        Activity activity = (OfflineActivity) this.target;
        Boolean finish = (Boolean) result;
        Objects.requireNonNull(activity);
        if (finish) {
          activity.finish();
        }
        return;
      }
      case 10: {
        // Refreshes the header, makes the vehicle list visible and refills the adapter from the
        // fragment's own getAvailableVehicles.
        BottomSheetStationFragment fragment = (BottomSheetStationFragment) this.target;
        List vehicles = (List) result;
        fragment.refreshHeader();
        fragment.vehicleListView.setVisibility(View.VISIBLE);
        fragment.vehicleAdapter.updateVehicles(fragment.getAvailableVehicles());
        return;
      }
      case 11: {
        // Any credentials update leads to a refreshUser call on the vehicle sheet.
        BottomSheetVehicleFragment fragment = (BottomSheetVehicleFragment) this.target;
        VlgCredentials credentials = (VlgCredentials) result;
        fragment.refreshUser();
        return;
      }
      case 12: {
        VehiclesFragment fragment = (VehiclesFragment) this.target;
        List vehicles = (List) result;
        VehiclesAdapter adapter = fragment.adapter;
        // Collections.sort reorders the received list in place with the adapter's comparator; the
        // adapter's contents are then replaced by it and notifyDataSetChanged redraws the whole
        // list.
        Collections.sort(vehicles, adapter.new VehicleComparator(null));
        adapter.vehicles.clear();
        adapter.vehicles.addAll(vehicles);
        adapter.notifyDataSetChanged();
        return;
      }
      case 13: {
        MapFragment fragment = (MapFragment) this.target;
        VlgCredentials credentials = (VlgCredentials) result;
        int initMarker = MapFragment.INITIAL_VALUE;
        Objects.requireNonNull(fragment);
        // Signed-in users get the schedule button; otherwise sign-out handling runs and the
        // button is hidden. (Guests keep seeing the free vehicles.)
        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
          fragment.updateScheduleButton(true);
        } else {
          MainActivity.resetBottomSheet();
          fragment.updateScheduleButton(false);
        }
        return;
      }
      case 14: {
        OfflineWithBookingFragment fragment = (OfflineWithBookingFragment) this.target;
        VlgJourney journey = (VlgJourney) result;
        fragment.updateBleButton();
        return;
      }
      case 17: {
        // Any state other than CONNECTED, for example CONNECTING or DISCONNECTED, pushes CODE_1001
        // to the observer's error subject; a connected state emits nothing.
        NetworkObserver observer = (NetworkObserver) this.target;
        ConnectivityInfo connectivity = (ConnectivityInfo) result;
        Objects.requireNonNull(observer);
        String typeName = connectivity.typeName;
        connectivity.state.name();
        if (!connectivity.state.equals(NetworkInfo.State.CONNECTED)) {
          observer.errorSubject.onNext(VlgErrorsEnum.CODE_1001);
        }
        return;
      }
      default: {
        // Reached by kind 19, whose target is the VehicleModelMgr; each model is stored under
        // model.getId().
        VehicleModelMgr cache = (VehicleModelMgr) this.target;
        VlgVehicleModel model = (VlgVehicleModel) result;
        cache.models.put(model.getId(), model);
        return;
      }
    }
  }

  /**
   * For the MainActivity target (kind 8): code 11 opens SignInActivity, code 12 opens the
   * configured registration URL in the activity's language, and any other code does nothing.
   */
  public void onAction(int requestCode) {
    MainActivity activity = (MainActivity) this.target;
    Objects.requireNonNull(activity);
    if (requestCode != 11) {
      if (requestCode == 12) {
        activity.openUrlWithLanguage(BuildConfigurationUtils.getConfiguration().getUrls().getRegistration(),
            activity.getLanguageString());
      }
    } else {
      activity.startActivity(new Intent(activity, SignInActivity.class));
    }
  }

  @Override
  public void onSuccess(Object result) {
    // Handles one batch of detected barcodes for the QrCodeScanner target (kind 16), resolving a
    // code that lies in the scan area to an available vehicle by plate.
    QrCodeScanner analyzer = (QrCodeScanner) this.target;
    Objects.requireNonNull(analyzer);
    List barcodes = (List) result;
    // Zero barcodes, or more than one, are ignored, so the user has to frame a single code.
    if (barcodes.size() == 1) {
      MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles();
      String vehicleId = null;
      for (int i = 0; i < barcodes.size(); i++) {
        Barcode barcode = (Barcode) barcodes.get(i);
        Rect bounds = barcode.getBoundingBox();
        // Rect.contains needs the whole bounding box inside scanArea; a code lying partly outside
        // is skipped.
        if (analyzer.scanArea.contains(bounds)) {
          String rawValue = barcode.getRawValue();
          ArrayList candidates = new ArrayList<>();
          Pattern pattern = QrParamParser.PATTERN;
          // A value containing "://" yields one candidate per query parameter: a query of a=1&b=2
          // is split into a=1 and b=2, each passed through QrParamParser.parseValue. An empty
          // query yields no candidates.
          if (rawValue.contains("://")) {
            ArrayList params = new ArrayList<>();
            String query = Uri.parse(rawValue).getQuery();
            if (!TextUtils.isEmpty(query)) {
              if (query.contains("&")) {
                String[] parts = query.split("&");
                for (String part : parts) {
                  params.add(QrParamParser.parseValue(part));
                }
              } else {
                params.add(QrParamParser.parseValue(query));
              }
            }
            candidates.addAll(params);
          } else {
            // Any other value is itself the only plate candidate, so AB123 gives the list [AB123].
            candidates.add(rawValue);
          }
          VlgVehicle vehicle;
          // break found keeps the matched vehicle; break notFound, an empty candidate list or a
          // search that runs out of candidates all end at vehicle = null.
          found: {
            notFound: {
              if (!candidates.isEmpty()) {
                List<VlgVehicle> availableVehicles = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles();
                // Above API level 24, candidates are tried in order and the first one that matches
                // any available vehicle through PlateMatchPredicate wins; the same predicate then
                // picks the first such vehicle.
                if (Build.VERSION.SDK_INT > 24) {
                  Iterator iterator = candidates.iterator();
                  String plate;
                  do {
                    if (!iterator.hasNext()) {
                      break notFound;
                    }
                    plate = (String) iterator.next();
                  } while (!availableVehicles.stream().anyMatch(new PlateMatchPredicate(plate)));
                  vehicle = (VlgVehicle) availableVehicles.stream().filter(new PlateMatchPredicate(plate)).findFirst()
                      .get();
                  break found;
                }
                // At lower API levels, each candidate in order is compared with every vehicle's
                // plate, ignoring case, so ab123 matches a plate of AB123.
                candidateLoop: for (String plate : (ArrayList<String>) candidates) {
                  Iterator<VlgVehicle> iterator = availableVehicles.iterator();
                  do {
                    if (!iterator.hasNext()) {
                      continue candidateLoop;
                    }
                    vehicle = iterator.next();
                  } while (!vehicle.getPlate().equalsIgnoreCase(plate));
                  break found;
                }
              }
            }
            vehicle = null;
          }
          if (vehicle != null) {
            vehicleId = vehicle.getId();
          }
          // With no match, a non-cancelable error dialog is shown with the activity as its
          // listener; errorDialogShown keeps repeated failed scans from stacking more dialogs
          // while the flag stays set.
          if (vehicleId == null) {
            ScanActivity activity = (ScanActivity) analyzer.host;
            if (!activity.errorDialogShown) {
              activity.errorDialogShown = true;
              Bundle bundle = new Bundle();
              bundle.putBoolean("cancelable", false);
              bundle.putInt("positive_id", com.blueduck.app.R.string.QRCodeScan_noMatchPopup_ok);
              bundle.putInt("message_id", com.blueduck.app.R.string.QRCodeScan_noMatchPopup_message);
              ConfirmDialogFragment dialog = new ConfirmDialogFragment();
              dialog.setArguments(bundle);
              dialog.listener = activity;
              DialogHelper.show(activity, dialog, "qrcode_error_dlg");
            }
          } else {
            // On a match, the analyzer is stopped, the vehicle id goes back under SELECTED_VEHICLE
            // with result code 6865, and the scan activity finishes.
            analyzer.stop();
            Activity activity = (ScanActivity) analyzer.host;
            Objects.requireNonNull(activity);
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VEHICLE", vehicleId);
            activity.setResult(6865, intent);
            activity.finish();
          }
        }
      }
    }
  }

  /**
   * Filter for kind 18: keeps a vehicle only if it has a model with an energy type whose value is
   * in the target list; a missing model or energy type yields false rather than a
   * NullPointerException.
   */
  @Override
  public boolean test(Object models) {
    List energyTypes = (List) this.target;
    VlgVehicle vehicle = (VlgVehicle) models;
    return vehicle.getModel() != null && vehicle.getModel().getEnergyType() != null
        && energyTypes.contains(vehicle.getModel().getEnergyType().getValue());
  }

  /**
   * Overloads are picked by the static type of the argument, so passing a MapFragment, for
   * example, always yields kind 13.
   */
  public DispatchTask(MainActivity main) {
    this.kind = 8;
    this.target = main;
  }

  public DispatchTask(OfflineActivity offlineActivity) {
    this.kind = 9;
    this.target = offlineActivity;
  }

  public DispatchTask(BottomSheetStationFragment stationFragment) {
    this.kind = 10;
    this.target = stationFragment;
  }

  public DispatchTask(BottomSheetVehicleFragment vehicleFragment) {
    this.kind = 11;
    this.target = vehicleFragment;
  }

  public DispatchTask(VehiclesFragment vehiclesFragment) {
    this.kind = 12;
    this.target = vehiclesFragment;
  }

  public DispatchTask(MapFragment mapFragment) {
    this.kind = 13;
    this.target = mapFragment;
  }

  public DispatchTask(OfflineWithBookingFragment offlineWithBookingFragment) {
    this.kind = 14;
    this.target = offlineWithBookingFragment;
  }

  public DispatchTask(ScanActivity scanActivity) {
    this.kind = 15;
    this.target = scanActivity;
  }

  public DispatchTask(NetworkObserver networkObserver) {
    this.kind = 17;
    this.target = networkObserver;
  }

  /**
   * The list given here becomes the set of accepted energy-type values that test checks against.
   */
  public DispatchTask(List subscribers) {
    this.kind = 18;
    this.target = subscribers;
  }

  public DispatchTask(VehicleModelMgr mCodeModelHash) {
    this.kind = 19;
    this.target = mCodeModelHash;
  }

  /**
   * The scanner's host must be a ScanActivity, because onSuccess casts it that way both for the
   * error dialog and for returning the result.
   */
  public DispatchTask(QrCodeScanner card) {
    this.kind = 16;
    this.target = card;
  }
}
