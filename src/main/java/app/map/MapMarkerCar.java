/*
 * Shows one vehicle as a map marker. Its identity, position, layered graphic, cache tag, click
 * handling and similarity test all come from the wrapped vehicle. Vehicle type data such as images
 * and energy steps is loaded lazily by the nested accessor when getMarkerGraphicTag or
 * getMarkerGraphicBuilder first runs. The accessor asks the API for the vehicle's own type and a
 * fallback type, and prefers the vehicle's own values whenever they are present.
 */
package app.map;

import app.api.ApiAdapter;
import app.cardview.CardFragment;
import app.injection.ApplicationModule;
import app.util.StringUtils;
import app.vehicle.VehicleBase;
import app.vehicle.VehicleTypeBase;
import app.vehicle.dto.VehicleDTO;

import com.google.android.gms.maps.model.LatLng;
import com.sysarel.businesscomponents.extension.BottomDialogKt;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Marker representing a vehicle.
 */
public class MapMarkerCar extends MapMarker {
  @Inject
  protected ApiAdapter api;
  @Inject
  protected EventBus bus;
  /**
   * Vehicle represented by this map marker.
   */
  private final VehicleBase vehicleBase;
  /**
   * Vehicle type base data accessor for images.
   */
  private VehicleTypeBaseDataAccessor vehicleTypeDataAccessor;

  /**
   * Default constructor.
   * @param vehicleBase vehicle base with marker data
   */
  public MapMarkerCar(VehicleBase vehicleBase) {
    this.vehicleBase = vehicleBase;
    // Injection must run before the next line, or api would still be null when it is handed to the
    // accessor.
    ApplicationModule.getComponent().inject(this);
    vehicleTypeDataAccessor = new VehicleTypeBaseDataAccessor(api);
  }

  @Override
  public String getIdentifier() {
    // For example, vehicle id 42 gives "car_42", so two markers for the same vehicle are equal and
    // share a hash.
    return String.format(Locale.US, "car_%d", vehicleBase.getVehicleId());
  }

  @Override
  public LatLng getPosition() {
    return vehicleBase.getPosition();
  }

  @Override
  public String getMarkerIconUrl() {
    return vehicleTypeDataAccessor.getImageUrl(VehicleTypeBase.ImageType.ICON);
  }

  @Override
  public String getMarkerBackgroundClusterUrl() {
    return vehicleTypeDataAccessor.getImageUrl(VehicleTypeBase.ImageType.MARKER_BACKGROUND_CLUSTER);
  }

  @Override
  public String getMarkerGraphicTag() {
    // Declared outside the try so the log message can include whatever tag was built before an
    // exception.
    String carTag = "";
    try {
      if (!vehicleTypeDataAccessor.isInitialized()) {
        vehicleTypeDataAccessor.init(vehicleBase.getTypeId());
      }

      carTag = String.format(Locale.US, "car-id:%d vehicle-type:%d", vehicleBase.getVehicleId(), vehicleBase.getTypeId());
      StringBuilder builder = new StringBuilder();
      builder.append("vehicle_").append(vehicleBase.getTypeId());

      int markerEnergyLevelIndicatorSteps = vehicleTypeDataAccessor.getMarkerEnergyLevelIndicatorSteps();
      float carSpecificEnergyLevel = vehicleBase.getEnergyLevel();
      // Maps energy to a step between 1 and steps. For example, energy 0.43 with 4 steps gives
      // ceil(1.72) = 2, and energy 0 still gives step 1.
      int currentEnergyLevelStep = (int) Math.max(1.0, Math.ceil(carSpecificEnergyLevel * markerEnergyLevelIndicatorSteps));
      // Uses integer division. With 4 steps, 100/4 = 25, so step 2 gives 50. With 3 steps, 100/3 =
      // 33, so the top step gives 99. If neither type loaded, steps is 0 and this throws, which
      // the catch turns into a null tag.
      int currentEnergyPercent = currentEnergyLevelStep * (100 / markerEnergyLevelIndicatorSteps);

      builder.append("_energy_").append(currentEnergyPercent);

      if (vehicleBase.isActive()) {
        builder.append("_active");
      }

      return builder.toString();
    } catch (Exception e) {
      Timber.e(e, "Unable to return car marker graphic tag; " + carTag);
      return null;
    }
  }

  @Override
  public MapMarkerGraphicProvider.MarkerGraphicBuilder getMarkerGraphicBuilder() {
    MapMarkerGraphicProvider.MarkerGraphicBuilder builder = new MapMarkerGraphicProvider.MarkerGraphicBuilder();

    if (!vehicleTypeDataAccessor.isInitialized()) {
      vehicleTypeDataAccessor.init(vehicleBase.getTypeId());
    }

    // init may have loaded neither type, and in that case an empty builder with no layers is
    // returned.
    if (!vehicleTypeDataAccessor.isInitialized()) {
      return builder;
    }

    // Layers are added bottom to top: first a background chosen by reservation state, then the
    // energy indicator, then the vehicle icon.
    if (vehicleBase.getReservationState() == VehicleDTO.ReservationState.RESERVATION_STATE_FREE) {
      builder.addLayer(vehicleTypeDataAccessor.getImageUrl(VehicleTypeBase.ImageType.MARKER_BACKGROUND_DEFAULT));
    } else {
      builder.addLayer(vehicleTypeDataAccessor.getImageUrl(VehicleTypeBase.ImageType.MARKER_BACKGROUND_ACTIVE));
    }

    builder.addLayer(vehicleTypeDataAccessor.getMarkerEnergyLevelIndicatorUrl(vehicleBase.getEnergyLevel()));
    builder.addLayer(getMarkerIconUrl());
    return builder;
  }

  @Override
  public boolean receiveClick() {
    // Posts an event carrying this vehicle on the bus and hides all bottom dialogs. The click is
    // always reported as handled.
    bus.post(new CardFragment.EventShowVehicle(vehicleBase));

    BottomDialogKt.hideAll();

    return true;
  }

  @Override
  public boolean isSimilar(MapMarker other) {
    // A reserved vehicle is never similar to anything, not even another car of the same type.
    if (vehicleBase.getReservationState() == VehicleDTO.ReservationState.RESERVATION_STATE_RESERVED) {
      return false;
    }

    if (!(other instanceof MapMarkerCar)) {
      return false;
    }

    MapMarkerCar otherCar = (MapMarkerCar) other;

    // Otherwise, two cars are similar exactly when they share a vehicle type id.
    return vehicleBase.getTypeId() == otherCar.vehicleBase.getTypeId();
  }

  /**
   * Helper to access vehicle type base data, falling back to the default vehicle type.
   */
  private static class VehicleTypeBaseDataAccessor implements VehicleTypeBase {
    private ApiAdapter api;
    private VehicleTypeBase vehicleTypeBaseSpecific;
    private VehicleTypeBase vehicleTypeBaseDefault;

    public VehicleTypeBaseDataAccessor(ApiAdapter api) {
      this.api = api;
    }

    /**
     * Perform the lazy loading and storing of vehicle type data.
     */
    private void init(long vehicleTypeId) {
      vehicleTypeBaseSpecific = api.getVehicleType(vehicleTypeId);
      // The type fetched with the fixed id -2 serves as the fallback. Each getter below uses it
      // when the specific type gives null, an empty string or 0 steps.
      vehicleTypeBaseDefault = api.getVehicleType(-2L);
    }

    /**
     * Returns if any vehicle type data has been loaded.
     */
    public boolean isInitialized() {
      // Counts as loaded if either lookup returned a value, so a vehicle whose own type is missing
      // can still render from the fallback.
      return vehicleTypeBaseSpecific != null || vehicleTypeBaseDefault != null;
    }

    @Override
    public String getTitle() {
      String title = vehicleTypeBaseSpecific != null ? vehicleTypeBaseSpecific.getTitle() : null;
      if (vehicleTypeBaseDefault != null && StringUtils.isNullOrEmpty(title)) {
        title = vehicleTypeBaseDefault.getTitle();
      }
      return title;
    }

    @Override
    public String getImageUrl(ImageType type) {
      String imageUrl = vehicleTypeBaseSpecific != null ? vehicleTypeBaseSpecific.getImageUrl(type) : null;
      if (vehicleTypeBaseDefault != null && StringUtils.isNullOrEmpty(imageUrl)) {
        imageUrl = vehicleTypeBaseDefault.getImageUrl(type);
      }
      return imageUrl;
    }

    @Override
    public String getMarkerEnergyLevelIndicatorUrl(float energyLevel) {
      String imageUrl = vehicleTypeBaseSpecific != null ? vehicleTypeBaseSpecific.getMarkerEnergyLevelIndicatorUrl(energyLevel) : null;
      if (vehicleTypeBaseDefault != null && StringUtils.isNullOrEmpty(imageUrl)) {
        imageUrl = vehicleTypeBaseDefault.getMarkerEnergyLevelIndicatorUrl(energyLevel);
      }
      return imageUrl;
    }

    @Override
    public int getMarkerEnergyLevelIndicatorSteps() {
      // Here zero counts as unset, just as null or empty strings do in the string getters.
      int imageSteps = vehicleTypeBaseSpecific != null ? vehicleTypeBaseSpecific.getMarkerEnergyLevelIndicatorSteps() : 0;
      if (vehicleTypeBaseDefault != null && imageSteps == 0) {
        imageSteps = vehicleTypeBaseDefault.getMarkerEnergyLevelIndicatorSteps();
      }
      return imageSteps;
    }
  }
}
