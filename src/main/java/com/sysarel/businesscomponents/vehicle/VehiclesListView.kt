/*
 * Shows nearby vehicles in a swipe-refreshable list inside a custom ConstraintLayout. Both
 * constructors inflate the layout, wrap the list in a stateful helper for the empty message, then
 * subscribe to an activity-shared view model's live data. Callers start a query with load, which
 * stores its arguments so that swipe-to-refresh and a tap on the error layout can repeat the same
 * query. Results are bound row by row in setupRecycler, and row taps go to itemClickListener. The
 * view is its own lifecycle owner: it calls onCreateCalled on attach and onDestroyCalled on
 * detach.
 */
package com.sysarel.businesscomponents.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.extension.handleItWhenStateSuccess
import com.sysarel.businesscomponents.extension.loadImage
import com.sysarel.businesscomponents.stateful.StatefulFactory
import com.sysarel.businesscomponents.stateful.StatefulObject
import com.sysarel.customcomponents.extension.activity
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.setUp
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.fleetapi.model.Vehicle
import kotlinx.android.synthetic.main.vehicle_list.view.*
import kotlinx.android.synthetic.main.vehicle_list_item.view.*

class VehiclesListView : ConstraintLayout, LifecycleOwnerView {

    // Defaults to a no-op, so tapping a row before a listener is assigned does nothing.
    var itemClickListener: ((vehicle: Vehicle) -> Unit) = {}

    // These fields hold the last query. Until load is first called they are null, 0.0, 0.0 and
    // null, so an early refresh queries at 0.0, 0.0 with no distance or limit.
    private var maxDistanceMeters: Int? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var limit: Int? = null

    private lateinit var state: StatefulObject
    // The registry is built on first access rather than during construction.
    private val lifecycleRegistryLazy: Lazy<LifecycleRegistry> = lazy { LifecycleRegistry(this) }
    override val lifecycleRegistry
        get() = lifecycleRegistryLazy.value

    // The activity is resolved on first use, so edit mode needs none. The view model is
    // activity-scoped: every VehiclesListView in one activity shares it.
    private val viewModelLazy = lazy {
        (this.activity as ComponentActivity).viewModels<VehiclesListViewModel> {
            // NewInstanceFactory creates VehiclesListViewModel through its no-argument
            // constructor.
            ViewModelProvider.NewInstanceFactory()
        }.value
    }

    private fun getViewModel() = viewModelLazy.value

    constructor(context: Context) : super(context) {
        inflate(getContext(), com.sysarel.businesscomponents.R.layout.vehicle_list, this)
        // This must be assigned before initViews, because the observer passes state to
        // handleItWhenStateSuccess. Reading a lateinit field before it is set throws.
        state = StatefulFactory.getStateful(
            this,
            listVehicle,
            R.string.nearby_list_no_vehicle_info
        )
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), com.sysarel.businesscomponents.R.layout.vehicle_list, this)
        state = StatefulFactory.getStateful(
            this,
            listVehicle,
            R.string.nearby_list_no_vehicle_info
        )
        initViews()

    }

    private fun initViews() {
        listVehicleSwipe.setOnRefreshListener {
            // The swipe spinner is cleared at once instead of staying up until the reload
            // finishes.
            listVehicleSwipe.isRefreshing = false
            load(latitude, longitude, maxDistanceMeters, limit)
        }

        findViewById<View>(R.id.standardErrorLayout).setOnClickListener {
            load(latitude, longitude, maxDistanceMeters, limit)
        }

        // Layout previews skip this step because the view model needs a ComponentActivity.
        if (!isInEditMode) {
            getViewModel().getVehicleLiveData().observe(this, Observer {
                // When a success carries null data, the list is left as it was.
                it.handleItWhenStateSuccess(state, { resource ->
                    resource.data?.let { data ->
                        setupRecycler(data)
                    }
                })
            })
        }
    }

    internal fun setupRecycler(list: List<VehicleDTO>) {
        listVehicle.setUp(list,
            { _: Int -> R.layout.vehicle_list_item },
            { vehicleDTO: VehicleDTO, _: Int ->
                imgIconFuel.setImageDrawable(
                    context.getDrawableFromResources(
                        vehicleDTO.fuelIcon
                    )
                )
                txtVehicleLicense.text = vehicleDTO.vehicle.licencePlate
                txtFuelLevel.text = vehicleDTO.energyLevel
                txtAddress.text = vehicleDTO.address
                txtDistance.text = vehicleDTO.formattedDistance
                txtVehicleType.text = vehicleDTO.vehicleTypeTitle
                imgVehicle.loadImage(vehicleDTO.imageURL)
            },
            { _: View, _: Int ->
                itemClickListener(this.vehicle)
            })
    }

    // Java callers get overloads taking two, three or four arguments, with missing ones set to
    // null.
    @JvmOverloads
    fun load(
        latitude: Double,
        longitude: Double,
        maxDistanceMeters: Int? = null,
        limit: Int? = null
    ) {
        this.latitude = latitude
        this.longitude = longitude
        this.maxDistanceMeters = maxDistanceMeters
        this.limit = limit

        // The arguments are stored first, so later refreshes repeat exactly this query.
        getViewModel().load(latitude, longitude, maxDistanceMeters, limit)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreateCalled()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroyCalled()
    }
}
