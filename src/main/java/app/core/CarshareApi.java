package app.core;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.SwgAvailableRental;
import com.melrivio.carshare.sdk.model.swg.SwgAvailableRentalModel;
import com.melrivio.carshare.sdk.model.swg.SwgBookingBusinessApiError;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSB;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBCreate;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBPatch;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBRequest;
import com.melrivio.carshare.sdk.model.swg.SwgCity;
import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgHomeZone;
import com.melrivio.carshare.sdk.model.swg.SwgHomeZonesDetails;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourneyApiError;
import com.melrivio.carshare.sdk.model.swg.SwgLayer;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgPinCode;
import com.melrivio.carshare.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.carshare.sdk.model.swg.SwgPricing;
import com.melrivio.carshare.sdk.model.swg.SwgPricingInfo;
import com.melrivio.carshare.sdk.model.swg.SwgPricingPackage;
import com.melrivio.carshare.sdk.model.swg.SwgReferralDetails;
import com.melrivio.carshare.sdk.model.swg.SwgReportDetails;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBookingParams;
import com.melrivio.carshare.sdk.model.swg.SwgServiceThemeConfig;
import com.melrivio.carshare.sdk.model.swg.SwgServiceThemes;
import com.melrivio.carshare.sdk.model.swg.SwgTaxRate;
import com.melrivio.carshare.sdk.model.swg.SwgTripDetails;
import com.melrivio.carshare.sdk.model.swg.SwgUnitPrice;
import com.melrivio.carshare.sdk.model.swg.SwgUploadItem;
import com.melrivio.carshare.sdk.model.swg.SwgUser;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleModel;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleOption;
import com.melrivio.carshare.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.carshare.sdk.model.vlg.VlgBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgBookingExtension;
import com.melrivio.carshare.sdk.model.vlg.VlgBookingRequest;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgLayer;
import com.melrivio.carshare.sdk.model.vlg.VlgOverMileage;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingPackage;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingParameters;
import com.melrivio.carshare.sdk.model.vlg.VlgReferralDetails;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgServiceThemeConfig;
import com.melrivio.carshare.sdk.model.vlg.VlgServiceThemes;
import com.melrivio.carshare.sdk.model.vlg.VlgStation;
import com.melrivio.carshare.sdk.model.vlg.VlgTaxRate;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUnlockFee;
import com.melrivio.carshare.sdk.model.vlg.VlgUploadItem;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarshareApi
{
  public static final CarshareApi INSTANCE = new CarshareApi();
  /**
   * Must be set before any API call; until then each call returns without answering.
   */
  public RetrofitServices services = null;
  /**
   * True while a getHomeZonesDetails request is running; new requests are ignored meanwhile.
   */
  public boolean loadingParkings = false;

  /**
   * Instance of the SDK to use all of the API methods
   *
   * @return the SDK
   */
  public static CarshareApi getInstance()
  {
    return CarshareApi.INSTANCE;
  }

  /**
   * Initialisation hook of the SDK; it has nothing to do.
   */
  public void init()
  {
    
  }

  /**
   * Accepts terms and conditions.
   *
   * @param id       City ID to accept the terms and conditions
   * @param callback Callback that inform successes or failures
   */
  public void acceptCityTermsOfUse(String id, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    SwgPostTermsOfUse swgBody = new SwgPostTermsOfUse().cityId(id);

    Call<Void> call = this.services.userApi.vversionTermsOfUsePost(swgBody);
    call.enqueue(new Callback<Void>()
    {
      @Override
      public void onFailure(Call<Void> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<Void> call, Response<Void> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else  //error cases
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Returns a boolean to determine if everything is ready for the SDK to work properly
   *
   * @return true when the services are set
   */
  public boolean isReady()
  {
    // Every API method checks this first and returns without calling its callback when services is
    // null.
    if (this.services == null)
    {
      Diagnostics.d("Problem during initialisation. CarsharApi not ready.");
      return false;
    } else
    {
      return true;
    }
  }

  /* ********************************
   * *********** BOOKING ************
   */
  /**
   * Cancel a booking request.
   *
   * @param id       Booking ID to cancel the booking
   * @param callback Callback that inform successes or failures
   */

  public void cancelBooking(String id, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<Void> call = this.services.journeysApi.vversionJourneysByIdBookingDelete(id);
    call.enqueue(new Callback<Void>()
    {
      @Override
      public void onFailure(Call<Void> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1220);
      }

      @Override
      public void onResponse(Call<Void> call, Response<Void> response)
      {
        if (response.code() == 200)
        {
          // After a cancel the stored journey is replaced with an empty one, then bookings are
          // refreshed in the background with their own callback.
          VlgJourney newJourney = new VlgJourney();
          MelrivioSdkManager.Journey_Mgr.updateJourney(newJourney);
          MelrivioSdkManager.Api_Mgr.getMyBookings(new BookingsCallback(MelrivioSdkManager.Booking_Mgr_SB));
          callback.onSuccess(null);
        } else
        { //error cases
          callback.onFailure(VlgErrorsEnum.CODE_1220);
        }
      }
    });
  }

  /* ********************************
   * ********** SCHEDULED_TRIP ************
   */

  /**
   * Cancel a scheduled booking and refresh the current bookings.
   *
   * @param bookingId ID of the booking to cancel
   * @param callback  Callback that inform successes or failures
   */
  public void cancelScheduledBooking(String bookingId, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<Void> call = this.services.bookingsApi.cancelScheduledBooking(bookingId);
    call.enqueue(new Callback<Void>()
    {
      @Override
      public void onFailure(Call<Void> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<Void> call, Response<Void> response)
      {
        if (response.code() == 200)
        {
          MelrivioSdkManager.Api_Mgr.getMyBookings(new BookingsCallback(MelrivioSdkManager.Booking_Mgr_SB)); //update information of the current bookings

          callback.onSuccess(null);
        } else
        { //error cases
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Cancel a scheduled booking session.
   *
   * @param id       ID of the scheduled trip to cancel
   * @param callback Callback that inform successes or failures
   */
  public void cancelScheduledTrip(final String id, final ApiCallback<VlgScheduledBooking> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<SwgScheduledBooking> call = this.services.scheduledTripsApi.cancelScheduledBookingTrip(id);
    call.enqueue(new Callback<SwgScheduledBooking>()
    {
      @Override
      public void onFailure(Call<SwgScheduledBooking> callSwg, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgScheduledBooking> callSwg, Response<SwgScheduledBooking> response)
      {
        if (response.code() == 200)
        {
          // toScheduledBooking needs a non-null body and status.
          callback.onSuccess(toScheduledBooking(response.body()));
        } else if (response.code() == 204)
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        } else
        { //error cases
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Submit a booking request using a station and a vehicle model
   *
   * @param startDate   Start date for the booking session
   * @param endDate     End date for the booking session
   * @param modelId     ID to look for the model wanted
   * @param stationId   ID to find the station where to pick up the vehicle
   * @param profileUuid User profile to use the service
   * @param serviceUuid Service to use to drive
   * @param userId      ID of the user
   * @param callback    Callback that inform successes or failures
   */

  public void createBooking(final DateTime startDate, final DateTime endDate, final Integer modelId,
                            String stationId, final String profileUuid, final String serviceUuid,
                            String userId, final ApiCallback<VlgBookingRequest> callback)
  {
    if (!isReady())
    {
      return;
    }

    // Dates are moved to UTC before formatting so the server always gets UTC times.
    DateTime newStartDate = startDate.withZone(DateTimeZone.UTC);

    DateTime newEndDate = endDate.withZone(DateTimeZone.UTC);

    SwgBookingSBCreate body = new SwgBookingSBCreate();
    body.setStartDate(CommonUtil.getApiDateTimeFormatter().print(newStartDate));
    body.setEndDate(CommonUtil.getApiDateTimeFormatter().print(newEndDate));
    body.setStationId(stationId);
    body.setModelId(modelId);
    body.setProfileId(profileUuid);
    body.setServiceId(serviceUuid);
    body.setUserId(userId);

    Call<SwgBookingSBRequest> call = this.services.bookingsApi.createBooking(body);

    call.enqueue(new Callback<SwgBookingSBRequest>()
    {
      @Override
      public void onFailure(Call<SwgBookingSBRequest> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgBookingSBRequest> call, Response<SwgBookingSBRequest> response)
      {
        // Only 200 counts as created; 409 is mapped to CODE_1212 and any other status to
        // CODE_9999.
        if (response.code() == 200) //if the booking has been created
        {
          SwgBookingSBRequest requestSwg = response.body();

          // A 200 with no body is passed on as a null result.
          VlgBookingRequest result = (requestSwg == null) ? null : new VlgBookingRequest(response.body());

          callback.onSuccess(result);
        } else
        if (response.code() == 409)
        {
          callback.onFailure(VlgErrorsEnum.CODE_1212);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999); //error cases
        }
      }
    });
  }

  /**
   * Create a booking schedule in the latitude/longitude range specified with the given radius.
   * <p>
   * See method {@link #cancelScheduledTrip(String, ApiCallback)} to cancel it.
   *
   * @param startDate Start date for the booking scheduled
   * @param latitude  Latitude of the target
   * @param longitude Longitude of the target
   * @param radius    Radius range for the booking scheduled to the target
   * @param callback  Callback that inform successes or failures
   */

  public void createScheduledTrip(DateTime startDate, double latitude, double longitude, int radius, final ApiCallback<VlgScheduledBooking> callback)
  {
    if (!isReady())
    {
      return;
    }

    SwgScheduledBookingParams params = new SwgScheduledBookingParams();
    params.setLatitude(latitude);
    params.setLongitude(longitude);
    // The start date is sent in UTC.
    params.setStartDate(startDate.toDateTime(DateTimeZone.UTC));
    params.setRadius(radius);

    Call<SwgScheduledBooking> call = this.services.scheduledTripsApi.createScheduledTrip(params);
    call.enqueue(new Callback<SwgScheduledBooking>()
    {
      @Override
      public void onFailure(Call<SwgScheduledBooking> callSwg, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgScheduledBooking> callSwg, Response<SwgScheduledBooking> response)
      {
        if (response.code() == 200)
        {
          VlgScheduledBooking result = toScheduledBooking(response.body());
          callback.onSuccess(result);
        } else if (response.code() == 406)
        {
          callback.onFailure(VlgErrorsEnum.CODE_1212);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999); //error cases
        }
      }
    });
  }

  /**
   * End the trip of the booked vehicle.
   *
   * @param journeyId journey id of the booked vehicle
   * @param callback  Callback that inform successes or failures
   */

  public void endTrip(String journeyId, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<Void> call = this.services.journeysApi.vversionJourneysByIdTripDelete(journeyId);
    call.enqueue(new Callback<Void>()
    {
      @Override
      public void onFailure(Call<Void> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1240);
      }

      @Override
      public void onResponse(Call<Void> call, Response<Void> response)
      {
        if (response.code() == 200)
        {
          // Ending a trip clears the stored journey by storing an empty one.
          VlgJourney journey = new VlgJourney();
          MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
          callback.onSuccess(null);
        } else
        {
          // Any status other than 200 and 403, or a 403 whose body cannot be read, reports
          // CODE_1240.
          VlgErrorsEnum errorType = VlgErrorsEnum.CODE_1240; //by default any other code will be treated as 1240

          if (response.code() == 403)
          {
            //only used in the case of 403 errors
            SwgJourneyApiError eBody = null;
            eBody = (SwgJourneyApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgJourneyApiError.class);

            if ((eBody != null) && (eBody.getCode() != null))
            {
              switch (eBody.getCode())
              {
                case VEHICLENOTINZONE:
                  errorType = VlgErrorsEnum.CODE_1241;
                  break;

                case CARDMISSING:
                  errorType = VlgErrorsEnum.CODE_1242;
                  break;

                case KEYMISSING:
                  errorType = VlgErrorsEnum.CODE_1243;
                  break;

                case DOORSORWINDOWSNOTCLOSED:
                  errorType = VlgErrorsEnum.CODE_1244;
                  break;

                case CARCONNECTIONPROBLEM:
                  errorType = VlgErrorsEnum.CODE_1245;
                  break;

                // A readable 403 with a code not listed here becomes CODE_1246, not the default
                // 1240.
                default:
                  errorType = VlgErrorsEnum.CODE_1246;
                  break;
              }
            }
          }

          callback.onFailure(errorType); //error cases
        }
      }
    });
  }

  /**
   * Method to parse an error body from an API call
   *
   * @param sdk      Reference to an instance of the SDK
   * @param response Error body from a response to parse
   * @param type     Class of the object to convert
   * @return The parsed error body, or null if it could not be parsed
   */
  public static Object parseErrorBody(CarshareApi sdk, ResponseBody response, Class type)
  {
    try
    {
      // The error body is read into a new ResponseBody before converting, so the converter gets a
      // fresh body to read from.
      ResponseBody copy = ResponseBody.create(response.contentType(), response.string());

      // The converter comes from the same retrofit instance as the calls, so error bodies are
      // parsed with the same JSON setup as normal responses.
      return sdk.services.retrofit.responseBodyConverter(type, new Annotation[]{}).convert(copy);
    } catch (IOException e)
    {
      Diagnostics.d(e.getMessage());
    } catch (IllegalArgumentException e)
    {
      Diagnostics.d(e.getMessage());
    } catch (IllegalStateException e)
    {
      Diagnostics.d(e.getMessage());
    } catch (JsonSyntaxException e)
    {
      Diagnostics.d(e.getMessage());
    }

    // Any read or parse failure ends here; callers treat null as "unknown error code" and keep
    // their default error.
    return null;
  }

  /**
   * Get all service themes configurations
   *
   * @param callback Callback that inform successes or failures
   */
  public void getThemesConfigurations(final ApiCallback<VlgServiceThemes> callback)
  {
    if (!isReady()) return;

    Call<SwgServiceThemes> call = this.services.themesApi.getServiceThemes();
    call.enqueue(new Callback<SwgServiceThemes>()
    {
      @Override
      public void onFailure(Call<SwgServiceThemes> call, Throwable t)
      {
        //error cases
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgServiceThemes> call, Response<SwgServiceThemes> response)
      {
        if (response.code() == 200)
        {
          List<VlgServiceThemeConfig> themeList = new ArrayList<>();

          // Every theme is kept; only its colours can fall back.
          for (SwgServiceThemeConfig theme : response.body().getServices())
          {
            // A missing or malformed colour leaves the colour transparent instead of failing the
            // whole theme list.
            int fillColor = Color.TRANSPARENT;
            int strokeColor = Color.TRANSPARENT;

            try
            {
              fillColor = Color.parseColor(theme.getZoneFillColor());
            }
            catch (Exception e)
            {
            }

            try
            {
              strokeColor = Color.parseColor(theme.getZoneOutlineColor());
            }
            catch (Exception e)
            {
            }

            themeList.add(new VlgServiceThemeConfig(theme.getId(), fillColor, strokeColor));
          }

          VlgServiceThemes themes = new VlgServiceThemes(themeList);

          callback.onSuccess(themes);
        } else
        {
          //error cases
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Submit a booking to grant access to the vehicle
   *
   * @param vehicleId   vehicle id to book
   * @param profileUuid User profile to use the service
   * @param serviceUuid Service to use to drive
   * @param callback    Callback that inform successes or failures
   */

  public void requestBooking(String vehicleId, final String profileUuid, final String serviceUuid, final ApiCallback<VlgJourney> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<SwgJourney> call = this.services.vehiclesApi.vversionVehiclesByIdJourneyPost(vehicleId, new SwgVehicleJourneyParameters(profileUuid, serviceUuid));
    call.enqueue(new Callback<SwgJourney>()
    {
      @Override
      public void onFailure(Call<SwgJourney> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1210);
      }

      @Override
      public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response)
      {
        if (response.code() == 200) //if vehicle has been booked
        {
          // The new journey is stored before the callback so it is available when the callback
          // runs.
          VlgJourney journey = new VlgJourney(response.body());
          MelrivioSdkManager.Journey_Mgr.updateJourney(journey);

          callback.onSuccess(journey);
        } else
        {
          VlgErrorsEnum errorType = VlgErrorsEnum.CODE_1210; //default error code

          // Codes other than 400, 406 and 422 keep the default CODE_1210.
          switch (response.code())
          {
            case 400:
            case 406:
              SwgBookingBusinessApiError eBody = null;
              eBody = (SwgBookingBusinessApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgBookingBusinessApiError.class);

              //an unreadable error body is treated like an unknown code
              SwgBookingBusinessApiError.CodeEnum code = (eBody == null) ? null : eBody.getCode();

              if (code == SwgBookingBusinessApiError.CodeEnum.INVALIDUSERSTATECOMPOSITE)
              {
                errorType = VlgErrorsEnum.CODE_1212;
              } else if (code == SwgBookingBusinessApiError.CodeEnum.USERPREAUTHREJECTED)
              {
                errorType = VlgErrorsEnum.CODE_1213;
              } else if (code == SwgBookingBusinessApiError.CodeEnum.USERPREAUTHADYENGENERICERROR)
              {
                errorType = VlgErrorsEnum.CODE_1214;
              } else if (code == SwgBookingBusinessApiError.CodeEnum.STATIONCLOSED)
              {
                errorType = VlgErrorsEnum.CODE_1215;
              } else
              {
                errorType = VlgErrorsEnum.CODE_9999;
              }

              break;

            case 422:
            {
              SwgBookingBusinessApiError eBody422 = null;
              eBody422 = (SwgBookingBusinessApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgBookingBusinessApiError.class);

              // A 422 with any other business code keeps the default CODE_1210 rather than
              // CODE_9999.
              if ((eBody422 != null)
                && (eBody422.getCode() != null)
                && (eBody422.getCode() == SwgBookingBusinessApiError.CodeEnum.VEHICLEBOOKINGREFUSEDFOREXCESSIVEUSE))
              {
                errorType = VlgErrorsEnum.CODE_1211;
              }

              break;
            }
          }

          callback.onFailure(errorType); //error cases
        }
      }
    });
  }

  /**
   * Resume a trip. Once a trip has been paused it needs to be resumed
   *
   * @param journeyId journey id of the booked vehicle
   * @param lat       latitude of the user, may be null
   * @param lng       longitude of the user, may be null
   * @param callback  Callback that inform successes or failures
   */

  public void resumeTrip(String journeyId, Double lat, Double lng, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    // A missing coordinate is sent as an empty string so the request still carries the parameter.
    String latString = (lat == null) ? "" : Double.toString(lat);
    String lngString = (lng == null) ? "" : Double.toString(lng);

    Call<Void> call = this.services.journeysApi.vversionJourneysByIdPauseDelete(journeyId, latString, lngString);
    call.enqueue(new Callback<Void>()
    {
      @Override
      public void onFailure(Call<Void> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1260);
      }

      @Override
      public void onResponse(Call<Void> call, Response<Void> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else
        {
          VlgErrorsEnum errorType = VlgErrorsEnum.CODE_1260; //by default any other code will be treated as 1260

          if (response.code() == 403)
          {
            //only used in the case of 403 errors
            SwgJourneyApiError eBody = null;
            eBody = (SwgJourneyApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgJourneyApiError.class);

            if ((eBody != null) && (eBody.getCode() != null))
            {
              // This switch has no default, so a readable 403 with an unlisted code keeps
              // CODE_1260.
              switch (eBody.getCode()) //codes not handled here keep 1260
              {
                case PROXIMITYCONTROLNOTINRANGE:
                  errorType = VlgErrorsEnum.CODE_1291;
                  break;

                case NOTREACHABLEVEHICLE:
                  errorType = VlgErrorsEnum.CODE_1261;
                  break;

                case WAKEUP_IN_PROGRESS:
                  errorType = VlgErrorsEnum.CODE_1262;
                  break;
              }
            }
          }

          callback.onFailure(errorType); //error cases
        }
      }
    });
  }

  public void sendPinCode(final String pin, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    SwgPinCode swgPin = new SwgPinCode();
    swgPin.setPinCode(pin);

    // The pin is sent only for password credentials; other grant types fail at once with
    // CODE_1102.
    if (MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType() == VlgCredentials.GRANTTYPE.Password)
    {
      this.services.userApi.sendPinCode(swgPin).enqueue(new Callback<Void>()
      {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response)
        {
          if (response.code() == 200)
          {
            callback.onSuccess(null);
          } else
          {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
          }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t)
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      });
    } else
    {
      callback.onFailure(VlgErrorsEnum.CODE_1102);
    }
  }

  /**
   * Send a report for a vehicle during a journey.
   *
   * @param vehicleId the vehicle identifier
   * @param journeyId Identifier of the journey
   * @param pictures  List of report categories
   * @param callback  Callback that inform successes or failures
   */

  public void sendReport(String vehicleId, String journeyId, List<Long> pictures, final ApiCallback<List<VlgUploadItem>> callback)
  {
    if (!isReady())
    {
      return;
    }

    SwgReportDetails requestBody = new SwgReportDetails();
    requestBody.categories(pictures);

    Call<List<SwgUploadItem>> call = this.services.vehiclesApi.vversionVehiclesByVehicleIdJourneysByJourneyIdReportsPost(vehicleId, journeyId, requestBody);
    call.enqueue(new Callback<List<SwgUploadItem>>()
    {
      @Override
      public void onFailure(Call<List<SwgUploadItem>> callSwg, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgUploadItem>> callSwg, Response<List<SwgUploadItem>> response)
      {
        if (response.code() == 200)
        {
          List<VlgUploadItem> items = new ArrayList<>();
          for (SwgUploadItem url : response.body())
          {
            items.add(new VlgUploadItem(url));
          }

          callback.onSuccess(items);
        } else
        if (response.code() == 204)
        {
          List<VlgUploadItem> items = new ArrayList<>();
          callback.onSuccess(items);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999); //error cases
        }
      }
    });
  }

  /**
   * Send additional trip information options for a journey.
   *
   * @param journeyId journeyId to answer
   * @param options   Customizable info to send
   * @param callback  Callback that inform successes or failures
   */

  public void sendTripInfo(String journeyId, ArrayList<String> options, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    SwgTripDetails resultCall = new SwgTripDetails();

    // options must not be null; each entry is added to the body in order.
    for (String option : options)
    {
      resultCall.addOptionsItem(option);
    }

    Call<SwgTripDetails> call = this.services.journeysApi.vversionJourneysByIdTripinformationPost(journeyId, resultCall);
    call.enqueue(new Callback<SwgTripDetails>()
    {
      @Override
      public void onFailure(Call<SwgTripDetails> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1270);
      }

      @Override
      public void onResponse(Call<SwgTripDetails> call, Response<SwgTripDetails> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_1270); //error cases
        }
      }
    });
  }

  /**
   * Start a trip. Method to start the journey once a vehicle has been booked
   *
   * @param journeyId journey id of the booked vehicle
   * @param callback  Callback that inform successes or failures
   */
  public void startTrip(String journeyId, Double latitude, Double longitude, ArrayList<String> options, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    SwgTripDetails body = new SwgTripDetails();

    // options must not be null.
    for (String option : options)
    {
      body.addOptionsItem(option);
    }

    String lat = (latitude == null) ? "" : Double.toString(latitude);
    String lng = (longitude == null) ? "" : Double.toString(longitude);

    Call<SwgJourney> call = this.services.journeysApi.vversionJourneysByIdTripPost(journeyId, lat, lng, body);
    call.enqueue(new Callback<SwgJourney>()
    {
      @Override
      public void onFailure(Call<SwgJourney> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1230);
      }

      @Override
      public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else
        {
          VlgErrorsEnum errorType = VlgErrorsEnum.CODE_1230; //by default any other code will be treated as 1230

          if (response.code() == 403)
          {
            //only used in the case of 403 errors
            SwgJourneyApiError eBody = null;
            eBody = (SwgJourneyApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgJourneyApiError.class);

            if ((eBody != null) && (eBody.getCode() != null))
            {
              // Only PROXIMITYCONTROLNOTINRANGE changes the result; every other 403 code keeps
              // CODE_1230.
              switch (eBody.getCode())
              {
                case PROXIMITYCONTROLNOTINRANGE:
                  errorType = VlgErrorsEnum.CODE_1291;
                  break;
              }
            }
          }

          callback.onFailure(errorType); //error cases
        }
      }
    });
  }

  /**
   * Get all available cities in the application
   *
   * @param callback Callback that inform successes or failures
   */

  public void getCities(final ApiCallback<List<VlgCity>> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<List<SwgCity>> call = this.services.citiesApi.vversionCitiesGet();

    call.enqueue(new Callback<List<SwgCity>>()
    {

      @Override
      public void onFailure(Call<List<SwgCity>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgCity>> call, Response<List<SwgCity>> response)
      {
        if (response.code() == 200)
        {
          List<VlgCity> listCities = new ArrayList<>();

          for (SwgCity city : response.body())
          {
            // Invalid cities are dropped before storing, so the stored list can be shorter than
            // the server's.
            if (!city.isValid()) continue;
            listCities.add(new VlgCity(city));
          }

          // On 200 and 204 the stored cities are replaced with the new list, empty on 204.
          MelrivioSdkManager.Cities_Mgr.storeCities(listCities);

          callback.onSuccess(listCities);
        } else if (response.code() == 204)
        {
          List<VlgCity> listCities = new ArrayList<>();

          MelrivioSdkManager.Cities_Mgr.storeCities(listCities);

          callback.onSuccess(listCities);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get the details of the booking request
   *
   * @param callback Callback that inform successes or failures
   */

  public void getCurrentBookingRequest(final ApiCallback<VlgBooking> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<List<SwgBookingSB>> call = this.services.bookingsApi.getCurrentBookingRequest();
    call.enqueue(new Callback<List<SwgBookingSB>>()
    {
      @Override
      public void onFailure(Call<List<SwgBookingSB>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1310);
      }

      @Override
      public void onResponse(Call<List<SwgBookingSB>> call, Response<List<SwgBookingSB>> response)
      {
        // A 200 with an empty list is reported as CODE_1310, the same as a failed call; only the
        // first booking of the list is used.
        if (response.code() == 200 && !response.body().isEmpty())
        {
          SwgBookingSB bookingSwg = response.body().get(0);

          // A booking without an id is reported as CODE_1311.
          if (bookingSwg.getId() != null)
          {
            VlgStation station = MelrivioSdkManager.Station_Mgr_SB.getStation(bookingSwg.getStationId());
            VlgVehicleModel model = MelrivioSdkManager.VehicleModel_Mgr_SB.getModel(bookingSwg.getModelId());
            VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(bookingSwg.getCityId());
            // Station, model and city come from local caches and may be null here, unlike in
            // getMyBookings where such bookings are skipped.
            VlgBooking result = new VlgBooking(bookingSwg, station, model, city);

            callback.onSuccess(result);
          } else
          {
            callback.onFailure(VlgErrorsEnum.CODE_1311);
          }
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_1310);
        }
      }
    });
  }

  /**
   * Get the current journey information
   *
   * @param latitude  latitude of the user, may be null
   * @param longitude longitude of the user, may be null
   * @param callback  Callback that inform successes or failures
   */

  public void getCurrentJourney(Double latitude, Double longitude, final ApiCallback<VlgJourney> callback)
  {
    if (!isReady())
    {
      return;
    }

    String lat = (latitude == null) ? "" : Double.toString(latitude);
    String lng = (longitude == null) ? "" : Double.toString(longitude);

    // The first argument asks for the extended journey.
    Call<SwgExtendedJourney> call = this.services.userApi.vversionUserCurrentJourneyGet(true, lat, lng);
    call.enqueue(new Callback<SwgExtendedJourney>()
    {
      @Override
      public void onFailure(Call<SwgExtendedJourney> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgExtendedJourney> call, Response<SwgExtendedJourney> response)
      {
        if (response.code() == 200)
        {
          // The journey is stored before the callback, so callers can read it from the manager in
          // their callback.
          VlgJourney journey = new VlgJourney(response.body());
          MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
          callback.onSuccess(journey);
        } else if (response.code() == 204)
        {
          // 204 means no current journey; an empty VlgJourney is stored so the previous one is
          // cleared.
          VlgJourney journey = new VlgJourney();
          MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
          callback.onSuccess(journey);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get vehicle selected for the current journey.
   *
   * @param latitude  latitude of the user, may be null
   * @param longitude longitude of the user, may be null
   * @param callback  Callback that inform successes or failures
   */

  public void getJourneyVehicleDetails(Double latitude, Double longitude, final ApiCallback<VlgJourneyVehicle> callback)
  {
    if (!isReady())
    {
      return;
    }

    String lat = (latitude == null) ? "" : Double.toString(latitude);
    String lng = (longitude == null) ? "" : Double.toString(longitude);

    Call<SwgLocatedVehicle> call = this.services.userApi.vversionUserCurrentJourneyVehicleGet(lat, lng);

    call.enqueue(new Callback<SwgLocatedVehicle>()
    {
      @Override
      public void onFailure(Call<SwgLocatedVehicle> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgLocatedVehicle> call, Response<SwgLocatedVehicle> response)
      {
        if (response.code() == 200)
        {
          VlgJourneyVehicle vehicle = new VlgJourneyVehicle(response.body());
          MelrivioSdkManager.Journey_Mgr.updateJourneyVehicle(vehicle);
          callback.onSuccess(vehicle);
        } else
        {
          // 204 and 404 both mean no vehicle for the journey; an empty vehicle is stored and
          // reported as success.
          if ((response.code() == 204) || (response.code() == 404))
          {
            VlgJourneyVehicle vehicle = new VlgJourneyVehicle();
            MelrivioSdkManager.Journey_Mgr.updateJourneyVehicle(vehicle);
            callback.onSuccess(vehicle);
          } else
          {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
          }
        }
      }
    });
  }

  /**
   * Get user information
   *
   * @param callback Callback that inform successes or failures
   */

  public void getUser(final ApiCallback<VlgUser> callback)
  {
    if (!isReady())
    {
      return;
    }

    // Only password credentials can fetch the user; other grant types get CODE_1102 without a
    // request.
    if (MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType() == VlgCredentials.GRANTTYPE.Password)
    {
      Call<SwgUser> call = this.services.userApi.vversionUserGet();

      call.enqueue(new Callback<SwgUser>()
      {
        @Override
        public void onFailure(Call<SwgUser> call, Throwable t)
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }

        @Override
        public void onResponse(Call<SwgUser> call, Response<SwgUser> response)
        {
          if (response.code() == 200)
          {
            // A 200 body that fails its own validity check is reported as CODE_9999 and nothing is
            // saved.
            if (!response.body().isValid())
            {
              callback.onFailure(VlgErrorsEnum.CODE_9999); //error cases
            } else
            {
              VlgUser user = new VlgUser(response.body());

              //save the user obtained from the business api call locally
              Realm realm = Realm.getDefaultInstance();
              realm.beginTransaction();
              // one stored user, the signed-in one: the fresh copy replaces the earlier one
              realm.delete(RealmUser.class);
              realm.copyToRealm(new RealmUser(user));
              realm.commitTransaction();
              realm.close();
              callback.onSuccess(user);
            }
          } else
          {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
          }
        }
      });
    } else
    {
      callback.onFailure(VlgErrorsEnum.CODE_1102);
    }
  }

  /**
   * Get the details of a user referral configuration
   *
   * @param callback Callback that inform successes or failures
   */
  public void getUserReferralDetails(final ApiCallback<VlgReferralDetails> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<SwgReferralDetails> call = this.services.userApi.userReferralDetailsGet();

    call.enqueue(new Callback<SwgReferralDetails>()
    {
      @Override
      public void onFailure(Call<SwgReferralDetails> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgReferralDetails> call, Response<SwgReferralDetails> response)
      {
        if (response.code() == 200)
        {
          VlgReferralDetails result = new VlgReferralDetails(response.body());
          callback.onSuccess(result);
        } else if (response.code() == 204)
        {
          // 204 means the user has no referral details and is reported as success with null.
          callback.onSuccess(null);
        } else
        {
          //error cases
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Lock a vehicle that is in a trip
   *
   * @param journeyId journey id of the booked vehicle
   * @param lat       GPS info of the latitude of the lock
   * @param lng       GPS info of the longitude of the lock
   * @param callback  Callback that inform successes or failures
   */

  public void lockWhileInTrip(String journeyId, Double lat, Double lng, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    String latitude = (lat == null) ? "" : Double.toString(lat);
    String longitude = (lng == null) ? "" : Double.toString(lng);

    Call<SwgJourney> call = this.services.journeysApi.vversionJourneysByJourneyIdLockPost(journeyId, latitude, longitude);
    call.enqueue(new Callback<SwgJourney>()
    {
      @Override
      public void onFailure(Call<SwgJourney> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1280);
      }

      @Override
      public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else
        {
          //error cases
          callback.onFailure(VlgErrorsEnum.CODE_1280);
        }
      }
    });
  }

  /**
   * Unlock a vehicle that is in a trip
   *
   * @param journeyId journey id of the booked vehicle
   * @param lat       GPS info of the latitude of the unlock
   * @param lng       GPS info of the longitude of the unlock
   * @param callback  Callback that inform successes or failures
   */

  public void unlockWhileInTrip(String journeyId, Double lat, Double lng, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    String latitude = (lat == null) ? "" : Double.toString(lat);
    String longitude = (lng == null) ? "" : Double.toString(lng);

    Call<SwgJourney> call = this.services.journeysApi.vversionJourneysByJourneyIdLockDelete(journeyId, latitude, longitude);

    call.enqueue(new Callback<SwgJourney>()
    {
      @Override
      public void onFailure(Call<SwgJourney> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1290);
      }

      @Override
      public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else
        {
          //error cases
          VlgErrorsEnum errorType = VlgErrorsEnum.CODE_1290;

          if (response.code() == 403)
          {
            //only used in the case of 403 errors
            SwgJourneyApiError eBody = null;
            eBody = (SwgJourneyApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgJourneyApiError.class);

            if ((eBody != null) && (eBody.getCode() != null))
            {
              // Only PROXIMITYCONTROLNOTINRANGE changes the result; every other 403 code keeps
              // CODE_1290.
              switch (eBody.getCode())
              {
                case PROXIMITYCONTROLNOTINRANGE:
                  errorType = VlgErrorsEnum.CODE_1291;
                  break;
              }
            }
          }

          callback.onFailure(errorType);
        }
      }
    });
  }

  /**
   * Pause a trip
   *
   * @param journeyId journey id of the booked vehicle
   * @param lat       GPS info of the latitude of the user
   * @param lng       GPS info of the longitude of the user
   * @param callback  Callback that inform successes or failures
   */

  public void pauseTrip(String journeyId, Double lat, Double lng, final ApiCallback<Void> callback)
  {
    if (!isReady())
    {
      return;
    }

    String latitude = (lat == null) ? "" : Double.toString(lat);
    String longitude = (lng == null) ? "" : Double.toString(lng);

    Call<SwgExtendedJourney> call = this.services.journeysApi.vversionJourneysByIdPausePost(journeyId, latitude, longitude);

    call.enqueue(new Callback<SwgExtendedJourney>()
    {
      @Override
      public void onFailure(Call<SwgExtendedJourney> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1250);
      }

      @Override
      public void onResponse(Call<SwgExtendedJourney> call, Response<SwgExtendedJourney> response)
      {
        if (response.code() == 200)
        {
          callback.onSuccess(null);
        } else
        {
          VlgErrorsEnum errorType = VlgErrorsEnum.CODE_1250; //by default any other code will be treated as 1250

          if (response.code() == 403)
          {
            //only used in the case of 403 errors
            SwgJourneyApiError eBody = null;
            eBody = (SwgJourneyApiError)parseErrorBody(CarshareApi.this, response.errorBody(), SwgJourneyApiError.class);

            if ((eBody != null) && (eBody.getCode() != null))
            {
              switch (eBody.getCode()) //codes not handled here are treated as 1253
              {
                case CARDMISSING:
                  errorType = VlgErrorsEnum.CODE_1242;
                  break;

                case DOORSORWINDOWSNOTCLOSED:
                  errorType = VlgErrorsEnum.CODE_1251;
                  break;

                case PROXIMITYCONTROLNOTINRANGE:
                  errorType = VlgErrorsEnum.CODE_1291;
                  break;

                // A readable 403 with an unlisted code becomes CODE_1253; only an unreadable 403
                // or another status keeps CODE_1250.
                default:
                  errorType = VlgErrorsEnum.CODE_1253;
                  break;
              }
            }
          }

          callback.onFailure(errorType); //error cases
        }
      }
    });
  }

  /**
   * Get the user stored locally
   *
   * @return the stored user, or null if there is none
   */
  public VlgUser getCurrentUser()
  {
    List<RealmUser> realmValues = RealmUtils.findAll(RealmUser.class);
    // Only the first stored user is returned; null when none is stored.
    return (realmValues.size() < 1) ? null : new VlgUser(realmValues.get(0));
  }

  /**
   * Get the first scheduled trip whose status is CONFIRMED
   *
   * @param callback Callback that inform successes or failures
   */

  public void getFirstConfirmedScheduledTrip(final ApiCallback<VlgScheduledBooking> callback)
  {
    Call<List<SwgScheduledBooking>> call = this.services.scheduledTripsApi.getScheduledTrips();

    ApiCallback<List<VlgScheduledBooking>> listCallback = new ApiCallback<List<VlgScheduledBooking>>()
    {
      @Override
      public void onFailure(VlgErrorsEnum error)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onSuccess(List<VlgScheduledBooking> bookings)
      {
        // The first CONFIRMED booking in server order is returned, or null when none is confirmed;
        // any list failure is reported as CODE_9999.
        for (VlgScheduledBooking booking : bookings)
        {
          if ((booking != null)
            && (booking.getStatus().equals(VlgScheduledBooking.StatusEnum.CONFIRMED)))
          {
            callback.onSuccess(booking);
            return;
          }
        }

        callback.onSuccess(null);
      }
    };

    call.enqueue(new ScheduledBookingsCallback(listCallback));
  }

  /**
   * Get the list of scheduled trips arranged via the API.
   *
   * @param callback Callback that inform successes or failures
   */

  public void getAllScheduledTrips(final ApiCallback<List<VlgScheduledBooking>> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<List<SwgScheduledBooking>> call = this.services.scheduledTripsApi.getScheduledTrips();

    call.enqueue(new ScheduledBookingsCallback(callback));
  }

  /**
   * Find the scheduled trip whose journey id matches the given id
   *
   * @param bookingId journey id to look for
   * @param callback  Callback that inform successes or failures; null on success when nothing matches
   */

  public void findScheduledTripByBookingId(final String bookingId, final ApiCallback<VlgScheduledBooking> callback)
  {
    if (!isReady())
    {
      return;
    }

    this.services.scheduledTripsApi.getScheduledTrips().enqueue(new Callback<List<SwgScheduledBooking>>()
    {
      @Override
      public void onResponse(Call<List<SwgScheduledBooking>> call, Response<List<SwgScheduledBooking>> response)
      {
        // A missing body, whatever the status, is reported as CODE_9999.
        if (response.body() == null)
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
          return;
        }

        for (SwgScheduledBooking booking : response.body())
        {
          // Matching is on journey id, not booking id; null when nothing matches.
          if ((booking != null)
            && (booking.getJourneyId() != null)
            && (booking.getJourneyId().equals(bookingId)))
          {
            callback.onSuccess(toScheduledBooking(booking));
            return;
          }
        }

        callback.onSuccess(null);
      }

      @Override
      public void onFailure(Call<List<SwgScheduledBooking>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }
    });
  }

  /**
   * Get all bookings
   *
   * @param callback Callback that inform successes or failures
   */

  public void getMyBookings(final ApiCallback<List<VlgBooking>> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<List<SwgBookingSB>> call = this.services.bookingsApi.getMyBookings();
    call.enqueue(new Callback<List<SwgBookingSB>>()
    {
      @Override
      public void onFailure(Call<List<SwgBookingSB>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgBookingSB>> call, Response<List<SwgBookingSB>> response)
      {
        if (response.code() == 200)
        {
          List<VlgBooking> listBookings = new ArrayList<>();

          for (SwgBookingSB bookingSwg : response.body())
          {
            // Bookings with no id, no end date, or CANCELLED status are left out.
            if ((bookingSwg.getId() == null)
              || (bookingSwg.getEndDate() == null)
              || (bookingSwg.getStatus().equals(SwgBookingSB.StatusEnum.CANCELLED))) continue;

            VlgStation station = MelrivioSdkManager.Station_Mgr_SB.getStation(bookingSwg.getStationId());
            VlgVehicleModel model = MelrivioSdkManager.VehicleModel_Mgr_SB.getModel(bookingSwg.getModelId());
            VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(bookingSwg.getCityId());

            // A booking is also left out when its station, model or city is not already cached, so
            // those caches must be filled before this call to see every booking.
            if ((station == null) || (model == null) || (city == null)) continue;
            listBookings.add(new VlgBooking(bookingSwg, station, model, city));
          }

          // The stored bookings are replaced with the filtered list, including an empty list on
          // 204.
          MelrivioSdkManager.Booking_Mgr_SB.setBookings(listBookings);

          callback.onSuccess(listBookings);
        } else if (response.code() == 204)
        {
          List<VlgBooking> listBookings = new ArrayList<>();

          MelrivioSdkManager.Booking_Mgr_SB.setBookings(listBookings);

          callback.onSuccess(listBookings);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get all available and currently used layers
   *
   * @param callback Callback that inform successes or failures
   */
  public void getLayers(final ApiCallback<List<VlgLayer>> callback)
  {
    if (!isReady())
    {
      return;
    }

    this.services.mappingApi.vversionMappingLayersGet().enqueue(new Callback<List<SwgLayer>>()
    {
      @Override
      public void onFailure(Call<List<SwgLayer>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgLayer>> call, Response<List<SwgLayer>> response)
      {
        if (response.code() == 200)
        {
          List<VlgLayer> newResult = new ArrayList<>();

          for (SwgLayer layer : response.body())
          {
            newResult.add(new VlgLayer(layer));
          }

          // The stored layers are replaced with the new list, empty on 204.
          MelrivioSdkManager.Parkings_Mgr.storeLayers(newResult);
          callback.onSuccess(newResult);
        } else if (response.code() == 204)
        {
          List<VlgLayer> newResult = new ArrayList<>();
          MelrivioSdkManager.Parkings_Mgr.storeLayers(newResult);

          callback.onSuccess(newResult);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get the zones available for the current user
   *
   * @param callback Callback that inform successes or failures
   */

  public void getHomeZones(final ApiCallback<List<VlgHomeZone>> callback)
  {
    if (!isReady())
    {
      return;
    }

    this.services.mappingApi.vversionMappingHomezonesGet().enqueue(new Callback<List<SwgHomeZone>>()
    {
      @Override
      public void onFailure(Call<List<SwgHomeZone>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgHomeZone>> call, Response<List<SwgHomeZone>> response)
      {
        if (response.code() == 200)
        {
          List<VlgHomeZone> homeZones = new ArrayList<>();

          for (SwgHomeZone zone : response.body())
          {
            //skip zones whose id is already in the list
            Boolean[] homeZoneContained = new Boolean[]{false};

            // This inner scan makes the deduplication quadratic in the number of zones.
            for (VlgHomeZone homeZone : homeZones)
            {
              if (homeZone.getId().equals(zone.getId()))
              {
                homeZoneContained[0] = true;
              }
            }

            if (!homeZoneContained[0]) homeZones.add(new VlgHomeZone(zone));
          }

          // On 200 and 204 the stored home zones are replaced with the new list.
          MelrivioSdkManager.HomeZones_Mgr.storeHomeZones(homeZones);
          callback.onSuccess(homeZones);
        } else if (response.code() == 204)
        {
          List<VlgHomeZone> homeZones = new ArrayList<>();

          MelrivioSdkManager.HomeZones_Mgr.storeHomeZones(homeZones);
          callback.onSuccess(homeZones);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get the details of the zones of a city and update the stored parkings with them.
   * Nothing is requested while a previous request is still running.
   *
   * @param cityId        ID of the city
   * @param emptyStations true to ask only for the empty stations
   * @param callback      Callback that inform successes or failures
   */

  public void getHomeZonesDetails(final String cityId, boolean emptyStations, final ApiCallback<List<VlgParking>> callback)
  {
    // The loadingParkings guard drops overlapping calls without invoking their callback, so a
    // caller must not wait for an answer when a request is already running.
    if (isReady() && !this.loadingParkings)
    {
      // Set before enqueueing so a second call made before the first response arrives is ignored.
      this.loadingParkings = true;

      if (emptyStations)
      {
        this.services.zonesApi.zonesDetailsByCityIdEmptyStationsGet(cityId).enqueue(new Callback<List<SwgHomeZonesDetails>>()
        {
          @Override
          public void onResponse(Call<List<SwgHomeZonesDetails>> call, Response<List<SwgHomeZonesDetails>> response)
          {
            handleHomeZonesDetails(CarshareApi.this, cityId, callback, response);
          }

          @Override
          public void onFailure(Call<List<SwgHomeZonesDetails>> call, Throwable t)
          {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
            CarshareApi.this.loadingParkings = false;
          }
        });
      } else
      {
        this.services.zonesApi.zonesDetailsByCityIdGet(cityId).enqueue(new Callback<List<SwgHomeZonesDetails>>()
        {
          @Override
          public void onResponse(Call<List<SwgHomeZonesDetails>> call, Response<List<SwgHomeZonesDetails>> response)
          {
            handleHomeZonesDetails(CarshareApi.this, cityId, callback, response);
          }

          @Override
          public void onFailure(Call<List<SwgHomeZonesDetails>> call, Throwable t)
          {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
            CarshareApi.this.loadingParkings = false;
          }
        });
      }
    }
  }

  /**
   * Shared by both getHomeZonesDetails branches; the body is a list of SwgHomeZonesDetails matched
   * to the cached parkings by id.
   */
  public static void handleHomeZonesDetails(CarshareApi sdk, String cityId, ApiCallback callback, Response response)
  {
    if (response.code() == 200)
    {
      List<VlgParking> parkings = MelrivioSdkManager.Parkings_Mgr.getLastParkingList();

      for (VlgParking parking : parkings)
      {
        // Counts are reset first so a parking missing from this response does not keep a stale
        // occupancy from an earlier call.
        parking.setOccupiedSpots(0);

        // The server list is scanned once per stored parking, so the cost grows as parkings ×
        // details; a parking with no matching id keeps zero occupied spots.
        for (SwgHomeZonesDetails details : (List<SwgHomeZonesDetails>) response.body())
        {
          if (details.getId().contentEquals(parking.getId()))
          {
            parking.updateParkingsDetails(details);
          }
        }
      }

      MelrivioSdkManager.Parkings_Mgr.updateParkings(cityId, parkings);
      callback.onSuccess(parkings);
    } else
    {
      callback.onFailure(VlgErrorsEnum.CODE_9999);
    }

    // The flag is cleared on every response, success or not, so the next getHomeZonesDetails call
    // is allowed to run; onFailure clears it separately.
    sdk.loadingParkings = false;
  }

  /**
   * Get available vehicles in a city
   *
   * @param callback Callback that inform successes or failures
   */

  public void getAvailableVehicles(final String cityId, final Double latitude, final Double longitude, final ApiCallback<List<VlgVehicle>> callback)
  {
    if (!isReady())
    {
      return;
    }

    // No lon/lat box is sent, so the whole city is listed.
    Double minLon = null;
    Double maxLon = null;
    Double minLat = null;
    Double maxLat = null;

    // Unlike the other location calls, a missing coordinate is sent as the text "null" instead of
    // an empty string.
    String lat = (latitude == null) ? "null" : latitude.toString();
    String lng = (longitude == null) ? "null" : longitude.toString();

    Call<List<SwgLocatedVehicle>> call = this.services.availabilityApi.vversionAvailableVehiclesByCityIdGet(cityId, minLon, maxLon, minLat, maxLat, lat, lng);

    call.enqueue(new Callback<List<SwgLocatedVehicle>>()
    {
      @Override
      public void onFailure(Call<List<SwgLocatedVehicle>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgLocatedVehicle>> call, Response<List<SwgLocatedVehicle>> response)
      {
        if (response.code() == 200)
        {
          //the vehicles are converted in the background and handed to the callback
          Single<List<VlgVehicle>> vehicles = Observable.fromIterable(response.body())
            .map(swVehicle -> (swVehicle == null) ? null : new VlgVehicle(swVehicle))
            .toList();

          // The vehicles are stored before the callback receives them; errors in this chain are
          // only logged, so the callback gets no failure in that case.
          vehicles.map((List<VlgVehicle> listVehicles) ->
          {
            MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(listVehicles);
            return listVehicles;
          })
            .subscribeOn(Schedulers.io())
            .subscribe(listVehicles -> callback.onSuccess(listVehicles), throwable -> Diagnostics.d(throwable.getMessage()));

        } else if (response.code() == 204)
        {
          List<VlgVehicle> listVehicles = new ArrayList<>();
          MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(listVehicles);
          callback.onSuccess(listVehicles);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get the rentals available between two dates, with their station and vehicle model
   *
   * @param startDate Start date of the rental
   * @param endDate   End date of the rental
   * @param cityId    ID sent along with the dates
   * @param callback  Callback that inform successes or failures
   */

  public void getAvailableRentals(DateTime startDate, DateTime endDate, String cityId, final ApiCallback<List<VlgAvailableRental>> callback)
  {
    if (!isReady())
    {
      return;
    }

    DateTime newStartDate = startDate.withZone(DateTimeZone.UTC);
    DateTime newEndDate = endDate.withZone(DateTimeZone.UTC);

    DateTimeFormatter formatter = CommonUtil.getApiDateTimeFormatter();

    Call<List<SwgAvailableRental>> call = this.services.bookingsApi.getAvailableRentals(formatter.print(newStartDate), formatter.print(newEndDate), cityId);
    call.enqueue(new Callback<List<SwgAvailableRental>>()
    {
      @Override
      public void onFailure(Call<List<SwgAvailableRental>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgAvailableRental>> call, Response<List<SwgAvailableRental>> response)
      {
        if (response.code() == 200)
        {
          List<VlgAvailableRental> rentals = new ArrayList<>();

          for (SwgAvailableRental rental : response.body())
          {
            VlgStation station = MelrivioSdkManager.Station_Mgr_SB.getStation(rental.getStationId());

            // Rentals whose station is not cached are skipped, and within a rental each model not
            // cached is skipped.
            if (station == null) continue;

            for (SwgAvailableRentalModel rentalModel : rental.getModels())
            {
              VlgVehicleModel model = MelrivioSdkManager.VehicleModel_Mgr_SB.getModel(rentalModel.getModelId());

              if (model == null) continue;

              // The price is written onto the cached model object, so a model shared by several
              // stations ends with the price of the last rental read.
              model.setPrice(rentalModel.getModelPrice());
              rentals.add(new VlgAvailableRental(station, model, rental.getServiceId()));
            }
          }

          callback.onSuccess(rentals);
        } else if (response.code() == 204)
        {
          List<VlgAvailableRental> rentals = new ArrayList<>();
          callback.onSuccess(rentals);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get the list of stations from the mapping layers
   *
   * @param callback Callback that inform successes or failures
   */

  public void getAllStations(final ApiCallback<List<VlgStation>> callback)
  {
    if (!isReady())
    {
      return;
    }

    this.services.mappingApi.vversionMappingLayersGet().enqueue(new Callback<List<SwgLayer>>()
    {
      @Override
      public void onFailure(Call<List<SwgLayer>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgLayer>> call, Response<List<SwgLayer>> response)
      {
        if (response.code() == 200)
        {
          List<VlgStation> listStations = new ArrayList<>();

          for (SwgLayer layer : response.body())
          {
            // Each layer's content is parsed as a JSON object and then parsed again as GeoJSON
            // from its string form.
            JsonElement jsonObject = new Gson().toJsonTree(layer.getContent()).getAsJsonObject();

            JsonParcelable object = null;

            try
            {
              object = GeoJsonParser.parse(jsonObject.toString());
            } catch (JSONException e)
            {
              Diagnostics.d(e.getMessage());
              // A single layer that fails GeoJSON parsing fails the whole call and nothing is
              // stored.
              callback.onFailure(VlgErrorsEnum.CODE_9999);
              return;
            }

            // Only FeatureCollection layers give stations; other GeoJSON types are ignored.
            if (object.getType().contentEquals("FeatureCollection"))
            {
              FeatureCollection collection = (FeatureCollection)object;

              for (Feature feature : collection.features)
              {
                VlgStation station = new VlgStation(feature);

                // Features without an id are not kept as stations.
                if (!TextUtils.isEmpty(station.getId()))
                {
                  listStations.add(station);
                }
              }
            }
          }

          // The stored stations are replaced with the parsed list, empty on 204.
          MelrivioSdkManager.Station_Mgr_SB.storeStations(listStations);

          callback.onSuccess(listStations);
        } else if (response.code() == 204)
        {
          List<VlgStation> listStations = new ArrayList<>();

          MelrivioSdkManager.Station_Mgr_SB.storeStations(listStations);

          callback.onSuccess(listStations);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get all the details of the pricing
   *
   * @param id       Selected ID for the price
   * @param callback Callback that inform successes or failures
   */

  public void getPricingById(String id, final ApiCallback<VlgPricing> callback)
  {
    if (!isReady())
    {
      return;
    }

    this.services.pricingApi.getPriceById(id).enqueue(new Callback<SwgPricing>()
    {
      @Override
      public void onFailure(Call<SwgPricing> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<SwgPricing> call, Response<SwgPricing> response)
      {
        // Any 2xx counts as success here, unlike the other calls that check for exactly 200.
        if (response.isSuccessful())
        {
          SwgPricing pricing = response.body();

          callback.onSuccess(
            new VlgPricing(
              pricing.getPricingId(),
              pricing.isTaxIncluded(),
              (pricing.getOverMileage() == null)
                ? null
                : new VlgOverMileage(
                pricing.getOverMileage().getPricePerUnit(),
                pricing.getOverMileage().getDistanceIncluded()),
              (pricing.getPricingParameters() == null)
                ? null
                : new VlgPricingParameters(
                pricing.getPricingParameters().getModelId(),
                pricing.getPricingParameters().getVehicleId(),
                pricing.getPricingParameters().getServiceId()),
              (pricing.getUnlockFee() == null)
                ? null
                : new VlgUnlockFee(pricing.getUnlockFee().getPrice(),
                pricing.getUnlockFee().getPayableBySystemCredits()),
              toUnitPrices(pricing.getDrivingPrice()),
              toUnitPrices(pricing.getStopOverPrice()),
              toUnitPrices(pricing.getBookingPrice()),
              new ArrayList<VlgTaxRate>()
              {{
                // Null tax-rate entries are kept as null elements; pricing packages are not
                // null-checked.
                if (pricing.getTaxRates() != null)
                {
                  for (SwgTaxRate taxRate : pricing.getTaxRates())
                  {
                    add(taxRate == null ?
                      null :
                      new VlgTaxRate(
                        taxRate.getPrice(),
                        taxRate.getTaxName()));
                  }
                }
              }},
              new ArrayList<VlgPricingPackage>()
              {{
                List<SwgPricingPackage> swgPricingPackages = pricing.getPricingPackage();

                if (swgPricingPackages != null)
                {
                  for (SwgPricingPackage pricingPackage : swgPricingPackages)
                  {
                    add(new VlgPricingPackage(
                      pricingPackage.getDuration(),
                      pricingPackage.getLowerIntervalDuration(),
                      pricingPackage.getName(),
                      pricingPackage.getPrice()));
                  }
                }
              }}
            ));
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  public static VlgScheduledBooking toScheduledBooking(SwgScheduledBooking booking)
  {
    return new VlgScheduledBooking(booking.getId(), booking.getStartDate(), booking.getCreationDate(),
      booking.getLatitude(), booking.getLongitude(), booking.getRadius(), booking.getStatus().toString(),
      booking.getJourneyId(), booking.getVehicleId());
  }

  public static List<VlgUnitPrice> toUnitPrices(List<SwgUnitPrice> pricings)
  {
    List<VlgUnitPrice> unitPrices = new ArrayList<>();

    if (pricings != null)
    {
      for (SwgUnitPrice price : pricings)
      {
        // Null prices are skipped; each kept price is converted twice.
        if (toUnitPrice(price) != null)
        {
          unitPrices.add(toUnitPrice(price));
        }
      }
    }

    return unitPrices;
  }

  public static VlgUnitPrice toUnitPrice(SwgUnitPrice unitPrice)
  {
    if (unitPrice == null)
    {
      return null;
    }

    // The unit is mapped by its value between the two enums; the unit must not be null.
    return new VlgUnitPrice(VlgUnitPriceEnum.fromValue(unitPrice.getUnit().getValue()), unitPrice.getPrice());
  }

  /**
   * Get booking extension information
   *
   * @param id       Booking id to get the information
   * @param callback Callback that inform successes or failures
   */

  public void getBookingRequestPossibleExtension(String id, final ApiCallback<VlgBookingExtension> callback)
  {
    if (!isReady())
    {
      return;
    }

    Call<SwgBookingSBExtension> call = this.services.bookingsApi.getBookingRequestPossibleExtensionDate(id);

    call.enqueue(new Callback<SwgBookingSBExtension>()
    {
      @Override
      public void onFailure(Call<SwgBookingSBExtension> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1300);
      }

      @Override
      public void onResponse(Call<SwgBookingSBExtension> call, Response<SwgBookingSBExtension> response)
      {
        if (response.code() == 200)
        {
          SwgBookingSBExtension booking = response.body();
          // A 200 without an end date is reported as CODE_1300, while other statuses give
          // CODE_1301.
          if ((booking == null) || (TextUtils.isEmpty(booking.getEndDate())))
          {
            callback.onFailure(VlgErrorsEnum.CODE_1300);
          } else
          {
            callback.onSuccess(new VlgBookingExtension(booking));
          }
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_1301);
        }
      }
    });
  }

  /**
   * Change the end date of a booking request
   *
   * @param id       Booking id to update
   * @param endDate  New end date of the booking
   * @param callback Callback that inform successes or failures
   */

  public void updateBookingRequestEndDate(String id, DateTime endDate, final ApiCallback<VlgBooking> callback)
  {
    if (!isReady())
    {
      return;
    }

    DateTime newEndDate = endDate.withZone(DateTimeZone.UTC);

    SwgBookingSBPatch body = new SwgBookingSBPatch();
    body.setEndDate(CommonUtil.getApiDateTimeFormatter().print(newEndDate));

    Call<SwgBookingSB> call = this.services.bookingsApi.updateBookingRequest(id, body);

    call.enqueue(new Callback<SwgBookingSB>()
    {
      @Override
      public void onFailure(Call<SwgBookingSB> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_1300);
      }

      @Override
      public void onResponse(Call<SwgBookingSB> call, Response<SwgBookingSB> response)
      {
        if (response.code() == 200)
        {
          SwgBookingSB bookingSwg = response.body();

          // Station, model and city are looked up in the local caches and are passed on even when
          // null.
          VlgStation station = MelrivioSdkManager.Station_Mgr_SB.getStation(bookingSwg.getStationId());
          VlgVehicleModel model = MelrivioSdkManager.VehicleModel_Mgr_SB.getModel(bookingSwg.getModelId());
          VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(bookingSwg.getCityId());
          VlgBooking result = new VlgBooking(bookingSwg, station, model, city);

          callback.onSuccess(result);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_1302);
        }
      }
    });
  }

  /**
   * Get the user information synchronously with the given credentials
   *
   * @return the user, or null if it could not be obtained
   */
  public VlgUser getUserSync(VlgCredentials credentials)
  {
    // A separate service set is built from the given credentials, so this works without init and
    // does not touch the shared services.
    RetrofitServices services = new RetrofitServices(credentials);

    try
    {
      // execute runs on the calling thread and blocks, so this must not be called from the main
      // thread.
      final Response<SwgUser> response = services.userApi.vversionUserGet().execute();

      if (response.isSuccessful())
      {
        if (!response.body().isValid())
        {
          return null;
        } else
        {
          return new VlgUser(response.body());
        }
      } else
      {
        return null;
      }
    } catch (IOException exception)
    {
      // Network errors give null, the same as a failed or invalid response.
      return null;
    } catch (JsonSyntaxException exception)
    {
      Diagnostics.d(exception.getMessage());
      return null;
    }
  }

  /**
   * Get the vehicle models
   *
   * @param modelId  ID to find the model
   * @param cityId   ID of the city to look for
   * @param callback Callback that inform successes or failures
   */

  public void getVehicleModels(String modelId, String cityId, final ApiCallback<List<VlgVehicleModel>> callback)
  {
    if (!isReady())
    {
      return;
    }

    // An empty id is sent as null so the server returns all models of the city.
    Call<List<SwgVehicleModel>> call = this.services.vehiclesApi.vversionModelsGet(cityId, TextUtils.isEmpty(modelId) ? null : modelId);
    call.enqueue(new Callback<List<SwgVehicleModel>>()
    {
      @Override
      public void onFailure(Call<List<SwgVehicleModel>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgVehicleModel>> call, Response<List<SwgVehicleModel>> response)
      {
        if (response.code() == 200)
        {
          List<VlgVehicleModel> models = new ArrayList<>();

          for (SwgVehicleModel model : response.body())
          {
            if (!model.isValid()) continue;

            SwgPricingInfo pricingInfo = model.getPricingInfo();
            String pricingId = null;

            if (pricingInfo != null)
            {
              pricingId = pricingInfo.getPricingId();
            }

            models.add(new VlgVehicleModel(model.getId(), model.getName(),
              VlgEnergyTypeEnum.fromValue(model.getEnergyType()), model.getAutonomy(),
              model.getSeats(), model.getIconsUrl() + "/%1$s?" + model.getTokenIconsUrl(), pricingId, null));
          }

          // Models are stored in both managers, on 200 and on 204.
          MelrivioSdkManager.Vehicles_Mgr.storeVehicleModels(models);
          MelrivioSdkManager.VehicleModel_Mgr_SB.storeModels(models);
          callback.onSuccess(models);
        } else if (response.code() == 204)
        {
          List<VlgVehicleModel> models = new ArrayList<>();

          MelrivioSdkManager.Vehicles_Mgr.storeVehicleModels(models);
          MelrivioSdkManager.VehicleModel_Mgr_SB.storeModels(models);
          callback.onSuccess(models);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }

  /**
   * Get the module options for the current vehicle model
   *
   * @param optId    ID to get the options from the server
   * @param cityId   ID of the city to look for
   * @param callback Callback that inform successes or failures. It informs of the list of VlgVehicleOption
   */

  public void getVehicleOptions(String optId, String cityId, final ApiCallback<List<VlgVehicleOption>> callback)
  {
    if (!isReady())
    {
      return;
    }

    // An empty id is sent as null so all options of the city are returned.
    Call<List<SwgVehicleOption>> call = this.services.vehiclesApi.vversionOptionsGet(cityId, TextUtils.isEmpty(optId) ? null : optId);
    call.enqueue(new Callback<List<SwgVehicleOption>>()
    {
      @Override
      public void onFailure(Call<List<SwgVehicleOption>> call, Throwable t)
      {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
      }

      @Override
      public void onResponse(Call<List<SwgVehicleOption>> call, Response<List<SwgVehicleOption>> response)
      {
        if (response.code() == 200)
        {
          List<VlgVehicleOption> options = new ArrayList<>();

          for (SwgVehicleOption option : response.body())
          {
            // Invalid options are dropped before storing.
            if (!option.isValid()) continue;
            options.add(new VlgVehicleOption(option));
          }

          MelrivioSdkManager.Vehicles_Mgr.storeVehicleOptions(options);
          callback.onSuccess(options);
        } else if (response.code() == 204)
        {
          List<VlgVehicleOption> options = new ArrayList<>();

          MelrivioSdkManager.Vehicles_Mgr.storeVehicleOptions(options);
          callback.onSuccess(options);
        } else
        {
          callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
      }
    });
  }
}
