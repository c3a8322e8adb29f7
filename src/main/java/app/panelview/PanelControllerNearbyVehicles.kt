/*
 * Lists vehicles around the user in a full-view panel using a VehiclesListView. onCreate sets up
 * the top bar and then asks the list to load at most 20 vehicles within 2000 meters of
 * userLocation, which is resolved once and cached. Tapping a vehicle leaves the panel through the
 * activity's back press and then posts an event to show that vehicle's card.
 */
package app.panelview

import androidx.constraintlayout.widget.ConstraintLayout

import app.R
import app.cardview.CardFragment
import app.global.LocationDataProvider
import app.injection.ApplicationModule
import app.topbar.TopBarView
import app.tracking.TraceableScreen
import app.vehicle.dto.VehicleDTO

import com.google.android.gms.maps.model.LatLng
import com.sysarel.businesscomponents.vehicle.VehiclesListView
import com.sysarel.customcomponents.extension.getActivity

import javax.inject.Inject

class PanelControllerNearbyVehicles : PanelController() {

    @Inject
    lateinit var locationDataProvider: LocationDataProvider

    /**
     * Lazy values are cached even when null. If the root view is not a ConstraintLayout, every
     * view lookup below silently does nothing.
     */
    private val mainView by lazy { rootView as? ConstraintLayout }

    init {
        ApplicationModule.getComponent().inject(this)
    }

    companion object {
        private const val MAX_DISTANCE_METERS = 2000
        private const val MAX_LIMIT_LIST = 20
    }

    override fun getDisplayMode(): DisplayMode {
        // This class has no @BindView fields, so the flag is switched off here and views are found
        // with findViewById instead.
        useButterKnife = false
        return DisplayMode.FULL_VIEW
    }

    override fun getLayoutRes(): Int {
        return R.layout.panel_content_nearby_vehicles
    }

    // Falls back to the configured territory default location when the user position is unknown
    private val userLocation by lazy {
        val latitude = locationDataProvider.userPosition?.latitude
                ?: mainView?.context?.getString(R.string.config_map_territory_default_location_lat)?.toDouble() ?: 0.0
        val longitude = locationDataProvider.userPosition?.longitude
                ?: mainView?.context?.getString(R.string.config_map_territory_default_location_lon)?.toDouble() ?: 0.0
        LatLng(latitude, longitude)
    }

    override fun onCreate() {
        analytics.trackScreen("Nearby Vehicle List")
        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.NEARBY_LIST)
        setupTopBar()
        // This is the first access to userLocation, so the position is fixed at this moment and
        // later position updates are not reflected in the list.
        mainView?.findViewById<VehiclesListView>(R.id.vehicleList)?.load(
                userLocation.latitude,
                userLocation.longitude,
                MAX_DISTANCE_METERS,
                MAX_LIMIT_LIST
        )
        // The back press dismisses this panel before the card event is posted, so the card appears
        // over the map rather than behind the list.
        mainView?.findViewById<VehiclesListView>(R.id.vehicleList)?.itemClickListener = { vehicle ->
            getRootView()?.getActivity()?.onBackPressed()
            CardFragment.EventShowVehicle(VehicleDTO(vehicle)).post()
        }
    }

    private fun setupTopBar() {
        panelTopbar.setBarStyle(TopBarView.BarStyle.PRIMARY)
        panelTopbar.setButtonLeft(TopBarView.ButtonType.BACK)
        panelTopbar.setButtonRight(TopBarView.ButtonType.NONE)
        panelTopbar.setLogoEnabled(true)
    }
}
