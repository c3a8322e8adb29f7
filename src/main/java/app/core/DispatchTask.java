package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.camera.view.PreviewView;

import com.batch.android.Batch;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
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

/**
 * One class serves many callback interfaces; kind, set by the constructor, selects which behavior
 * each method runs and target holds the object it acts on.
 */
public final class DispatchTask implements CompleterFutures.CompleterAttacher, ItemConsumer, ItemMapper,
    com.batch.android.m.f, OnBoardingFragment.OnBoardingListener, Consumer2, SuccessListener, ItemFilter,
    ResultCallback, AsyncItemMapper {
  public final int kind;
  public final Object target;

  @Override
  public void onResult(Object status) {
    ScanActivity activity = (ScanActivity) this.target;
    activity.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) status;
    activity.bindCameraUseCases();
  }

  @Override
  public void accept(Object result) {
    // Kinds 6, 9 to 14 and 17 are handled by name; every other kind falls through to the vehicle
    // model cache branch.
    switch (this.kind) {
      case 6: {
        androidx.camera.view.d.a surfaceCallback = (androidx.camera.view.d.a) this.target;
        SurfaceRequestData.Outcome outcome = (SurfaceRequestData.Outcome) result;
        Objects.requireNonNull(surfaceCallback);
        CameraLog.debug("SurfaceViewImpl");
        androidx.camera.view.d implementation = surfaceCallback.this$0;
        androidx.camera.view.c.a frameListener = implementation.f;
        // The frame listener runs once, then is cleared so a later outcome does not invoke it
        // again.
        if (frameListener != null) {
          ((PreviewUpdateCallback) frameListener).invoke();
          implementation.f = null;
        }
        return;
      }
      case 9: {
        Activity activity = (OfflineActivity) this.target;
        Boolean finish = (Boolean) result;
        boolean initMarker = OfflineActivity.initMarker;
        Objects.requireNonNull(activity);
        // Only a true result finishes the activity; false leaves it open.
        if (finish) {
          activity.finish();
        }
        return;
      }
      case 10: {
        BottomSheetStationFragment fragment = (BottomSheetStationFragment) this.target;
        List vehicles = (List) result;
        int initMarker = BottomSheetStationFragment.initMarker;
        fragment.refreshHeader();
        fragment.vehicleListView.setVisibility(0);
        fragment.vehicleAdapter.setItems(fragment.getStationVehicles());
        return;
      }
      case 11: {
        BottomSheetVehicleFragment fragment = (BottomSheetVehicleFragment) this.target;
        VlgCredentials credentials = (VlgCredentials) result;
        int initMarker = BottomSheetVehicleFragment.initMarker;
        fragment.refreshVehicle();
        return;
      }
      case 12: {
        VehiclesFragment fragment = (VehiclesFragment) this.target;
        List vehicles = (List) result;
        VehiclesAdapter adapter = fragment.adapter;
        // The new list is sorted before it replaces the adapter contents, then the adapter is told
        // the data changed.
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
        int initMarker = OfflineWithBookingFragment.initMarker;
        fragment.refreshJourney();
        return;
      }
      case 17: {
        NetworkObserver observer = (NetworkObserver) this.target;
        ConnectivityInfo connectivity = (ConnectivityInfo) result;
        NetworkObserver instance = NetworkObserver.instance;
        Objects.requireNonNull(observer);
        String typeName = connectivity.typeName;
        connectivity.state.name();
        LogRegistry.Sink[] sinks = LogRegistry.sinks;
        // Any state other than CONNECTED reports error CODE_1001 to the observer.
        if (!connectivity.state.equals(NetworkInfo.State.CONNECTED)) {
          observer.errorHandler.onError(VlgErrorsEnum.CODE_1001);
        }
        return;
      }
      default: {
        VehicleModelCache cache = (VehicleModelCache) this.target;
        VlgVehicleModel model = (VlgVehicleModel) result;
        // A model with the same id replaces the earlier entry.
        cache.models.put(model.getId(), model);
        return;
      }
    }
  }

  @Override
  public Object apply(Object value) {
    // Kind 2 returns its task, kind 5 marks the preview as streaming, and every other kind maps a
    // marker into a map feature.
    switch (this.kind) {
      case 2: {
        PendingCameraTask task = (PendingCameraTask) this.target;
        Void ignored = (Void) value;
        Object lock = PendingCameraTask.lock;
        return task;
      }
      case 5: {
        androidx.camera.view.a observer = (androidx.camera.view.a) this.target;
        Void ignored = (Void) value;
        observer.a(PreviewView.e.STREAMING);
        return null;
      }
      default: {
        MapFeatureMapper mapper = (MapFeatureMapper) this.target;
        MapItem item = (MapItem) value;
        Objects.requireNonNull(mapper);
        MapMarkerItem marker = (MapMarkerItem) item;
        // GeoJSON points take longitude first, then latitude.
        Feature feature = Feature.fromGeometry(
            Point.fromLngLat(marker.longitude.doubleValue(), marker.latitude.doubleValue()));
        MarkerIcon baseIcon = marker.baseIcon;
        // A marker with a base icon gets composite icons; a labelled marker gets label composites
        // for each state; otherwise plain icons are keyed by prefix and icon key.
        if (baseIcon != null) {
          MarkerIcon icon = marker.icon;
          if (icon != null) {
            MapFeatureMapper.CompositeIcon composite = mapper.new CompositeIcon(baseIcon, icon);
            String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "icon");
            // Icons are registered once per key, so markers sharing an icon reuse the first entry.
            if (!mapper.compositeIcons.containsKey(key)) {
              mapper.compositeIcons.put(key, composite);
            }
          }
          MarkerIcon selectedIcon = marker.selectedIcon;
          if (selectedIcon != null) {
            MapFeatureMapper.CompositeIcon composite = mapper.new CompositeIcon(marker.baseIcon, selectedIcon);
            String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconSelected");
            if (!mapper.compositeIcons.containsKey(key)) {
              mapper.compositeIcons.put(key, composite);
            }
          }
        } else {
          String label = marker.label;
          if (label != null) {
            MarkerIcon icon = marker.icon;
            if (icon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(label, marker.labelStyle, icon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "icon");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon selectedIcon = marker.selectedIcon;
            if (selectedIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, selectedIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconSelected");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon tripIcon = marker.tripIcon;
            if (tripIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, tripIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconTrip");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon tripSelectedIcon = marker.tripSelectedIcon;
            if (tripSelectedIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, tripSelectedIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconTripSelected");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon closedIcon = marker.closedIcon;
            if (closedIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, closedIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconClosed");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon closedSelectedIcon = marker.closedSelectedIcon;
            if (closedSelectedIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, closedSelectedIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconClosedSelected");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon closedTripIcon = marker.closedTripIcon;
            if (closedTripIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, closedTripIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconClosedTrip");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
            MarkerIcon closedTripSelectedIcon = marker.closedTripSelectedIcon;
            if (closedTripSelectedIcon != null) {
              MapFeatureMapper.CompositeIcon composite =
                  mapper.new CompositeIcon(marker.label, marker.labelStyle, closedTripSelectedIcon, marker.labelPlacement);
              String key = FeatureKeys.applyIcon(new StringBuilder(), mapper.idPrefix, composite, feature, "iconClosedTripSelected");
              if (!mapper.compositeIcons.containsKey(key)) {
                mapper.compositeIcons.put(key, composite);
              }
            }
          } else {
            MarkerIcon icon = marker.icon;
            if (icon != null) {
              // The prefix keeps keys from this mapper apart from other mappers, for example
              // prefix "v" and icon key "car" give "vcar".
              String key = mapper.idPrefix + icon.getKey();
              feature.addStringProperty("icon", key);
              if (!mapper.icons.containsKey(key)) {
                mapper.icons.put(key, icon);
              }
            }
            MarkerIcon selectedIcon = marker.selectedIcon;
            if (selectedIcon != null) {
              String key = mapper.idPrefix + selectedIcon.getKey();
              feature.addStringProperty("iconSelected", key);
              if (!mapper.icons.containsKey(key)) {
                mapper.icons.put(key, selectedIcon);
              }
            }
          }
        }
        feature.addBooleanProperty("selected", marker.selected);
        // Only string, number and boolean properties are copied; values of other types are
        // dropped.
        for (Map.Entry<String, Object> entry : marker.properties.entrySet()) {
          if (entry.getValue() instanceof String) {
            feature.addStringProperty(entry.getKey(), (String) entry.getValue());
            continue;
          }
          if (entry.getValue() instanceof Number) {
            feature.addNumberProperty(entry.getKey(), ((Number) entry.getValue()).doubleValue());
            continue;
          }
          if (entry.getValue() instanceof Boolean) {
            feature.addBooleanProperty(entry.getKey(), (Boolean) entry.getValue());
          }
        }
        return feature;
      }
    }
  }

  /**
   * Request code 11 opens sign-in and 12 opens the registration page; other codes do nothing.
   */
  public void onAction(int requestCode) {
    MainActivity activity = (MainActivity) this.target;
    androidx.fragment.app.FragmentManager fragmentHolder = MainActivity.fragmentHolder;
    Objects.requireNonNull(activity);
    if (requestCode != 11) {
      if (requestCode == 12) {
        activity.openWebPage(BuildConfigurationUtils.getConfiguration().getUrls().getRegistration(),
            activity.getWebPageOptions());
      }
    } else {
      activity.startActivity(new Intent(activity, SignInActivity.class));
    }
  }

  @Override
  public Object attach(CompleterFutures.ResultCompleter listener) {
    // Each branch stores or uses the completer and returns a label naming the pending future.
    switch (this.kind) {
      case 0: {
        CameraControlHandler control = (CameraControlHandler) this.target;
        control.executor.execute(new CameraControlTask(control, listener, 1));
        return "triggerAf";
      }
      case 1: {
        CameraHandle camera = (CameraHandle) this.target;
        // Release may be requested only once, since a second completer would replace the first.
        Checks.checkState(camera.releaseCompleter == null,
            "Camera can only be released once, so release completer should be null on creation.");
        camera.releaseCompleter = listener;
        return "Release[camera=" + camera + "]";
      }
      case 3: {
        androidx.camera.core.impl.m repository = (androidx.camera.core.impl.m) this.target;
        // The completer is set under the repository lock so it is visible to code that finishes
        // deinit.
        synchronized (repository.a) {
          repository.e = listener;
          return "CameraRepository-deinit";
        }
      }
      default: {
        ObservableFuture inner = (ObservableFuture) this.target;
        FutureUtils.propagate(false, inner, FutureUtils.IDENTITY, listener, ExecutorProvider.direct());
        return "nonCancellationPropagating[" + inner + "]";
      }
    }
  }

  @Override
  public void onSuccess(Object result) {
    QrCodeAnalyzer analyzer = (QrCodeAnalyzer) (ScanResultHandler) this.target;
    Objects.requireNonNull(analyzer);
    List barcodes = (List) result;
    // Only a frame with exactly one barcode is handled; frames with none or several are ignored.
    if (barcodes.size() == 1) {
      MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles();
      String vehicleId = null;
      for (int i = 0; i < barcodes.size(); i++) {
        DetectedBarcode barcode = (DetectedBarcode) barcodes.get(i);
        Rect bounds = barcode.source.getBounds();
        LogRegistry.Sink[] sinks = LogRegistry.sinks;
        // Barcodes outside the scan area are skipped.
        if (analyzer.scanArea.contains(bounds)) {
          String rawValue = barcode.source.getRawValue();
          ArrayList candidates = new ArrayList<>();
          Pattern pattern = QrParamParser.PATTERN;
          // A URI-shaped code is split into query parameters, each a plate candidate; anything
          // else is used whole as one candidate.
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
            candidates.add(rawValue);
          }
          LogRegistry.Sink[] matchSinks = LogRegistry.sinks;
          VlgVehicle vehicle;
          found: {
            notFound: {
              if (!candidates.isEmpty()) {
                List<VlgVehicle> availableVehicles = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles();
                // Above API 24 streams are used, otherwise a plain loop; both pick the first
                // candidate that matches an available vehicle's plate.
                if (Build.VERSION.SDK_INT > 24) {
                  Iterator iterator = candidates.iterator();
                  String plate;
                  do {
                    if (!iterator.hasNext()) {
                      break notFound;
                    }
                    plate = (String) iterator.next();
                  } while (!availableVehicles.stream().anyMatch(new PlateMatchPredicate(plate)));
                  vehicle = (VlgVehicle) availableVehicles.stream().filter(new PlateFilterPredicate(plate)).findFirst()
                      .get();
                  break found;
                }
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
          // The no-match dialog is shown at most once per activity, guarded by its flag.
          if (vehicleId == null) {
            LogRegistry.Sink[] resultSinks = LogRegistry.sinks;
            ScanActivity activity = (ScanActivity) analyzer.host;
            if (!activity.noMatchDialogShown) {
              activity.noMatchDialogShown = true;
              Bundle bundle = new Bundle();
              bundle.putBoolean("cancelable", false);
              bundle.putInt("positive_id", com.blueduck.app.R.string.QRCodeScan_noMatchPopup_ok);
              bundle.putInt("message_id", com.blueduck.app.R.string.QRCodeScan_noMatchPopup_message);
              MessageDialogFragment dialog = new MessageDialogFragment();
              dialog.setArguments(bundle);
              dialog.listener = activity;
              DialogUtils.show(activity, dialog, "qrcode_error_dlg");
            }
          } else {
            // Analysis stops before the activity returns the vehicle id so no second match is
            // reported.
            analyzer.stop();
            LogRegistry.Sink[] resultSinks = LogRegistry.sinks;
            Activity activity = (ScanActivity) analyzer.host;
            Objects.requireNonNull(activity);
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VEHICLE", vehicleId);
            // The caller must check result code 6865 and the SELECTED_VEHICLE extra.
            activity.setResult(6865, intent);
            activity.finish();
          }
        }
      }
    }
  }

  @Override
  public boolean test(Object models) {
    // Accepts a vehicle only when it has a model with an energy type whose value is in the target
    // list.
    List energyTypes = (List) this.target;
    VlgVehicle vehicle = (VlgVehicle) models;
    VehicleFilterManager instance = VehicleFilterManager.instance;
    return vehicle.getModel() != null && vehicle.getModel().getEnergyType() != null
        && energyTypes.contains(vehicle.getModel().getEnergyType().getValue());
  }

  public DispatchTask(androidx.camera.core.impl.m repository) {
    this.kind = 3;
    this.target = repository;
  }

  public DispatchTask(androidx.camera.view.a targetContext1) {
    this.kind = 5;
    this.target = targetContext1;
  }

  public DispatchTask(androidx.camera.view.d.a targetContext) {
    this.kind = 6;
    this.target = targetContext;
  }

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
   * Kind 7 is used only by run, which passes the builder and context on.
   */
  public DispatchTask(StringBuilder message) {
    this.kind = 7;
    this.target = message;
  }

  public DispatchTask(List subscribers) {
    this.kind = 18;
    this.target = subscribers;
  }

  public DispatchTask(VehicleModelCache mCodeModelHash) {
    this.kind = 19;
    this.target = mCodeModelHash;
  }

  public DispatchTask(PendingCameraTask channel) {
    this.kind = 2;
    this.target = channel;
  }

  public DispatchTask(ObservableFuture inner) {
    this.kind = 4;
    this.target = inner;
  }

  public DispatchTask(CameraControlHandler camera2CameraControlImpl) {
    this.kind = 0;
    this.target = camera2CameraControlImpl;
  }

  public DispatchTask(MapFeatureMapper callback) {
    this.kind = 20;
    this.target = callback;
  }

  public DispatchTask(ScanResultHandler card) {
    this.kind = 16;
    this.target = card;
  }

  public DispatchTask(CameraHandle camera2CameraImpl) {
    this.kind = 1;
    this.target = camera2CameraImpl;
  }

  @Override
  public void run(com.batch.android.m.e context) {
    Batch.l((StringBuilder) this.target, context);
  }
}
