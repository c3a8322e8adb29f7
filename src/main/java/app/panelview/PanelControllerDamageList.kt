/*
 * Shows a vehicle's recorded damages as a scrolling list of text descriptions in a full-view
 * panel, with a button that starts a new damage report. onCreate reads the damages from the
 * handler. If there are none, it replaces itself with the report panel and stops. Otherwise it
 * maps each damage to its description and hands the list to the nested adapter, which inflates one
 * item layout per entry. The injection in init must finish before onCreate, because the click
 * listener uses callFeature.
 */
package app.panelview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ActivityAccessor
import app.R
import app.features.CallFeature
import app.handler.DamageReportHandler
import app.injection.ApplicationModule
import app.topbar.TopBarView
import app.tracking.TraceableScreen

import butterknife.BindView

import javax.inject.Inject

/**
 * The model is kept for the life of the panel and is passed on unchanged to any report panel
 * opened from here, so the report works on the same vehicle base.
 */
class PanelControllerDamageList(private val model: DamageReportHandler) : PanelController() {
    class DamageListAdapter(
            private val damageDescriptions: List<String?>
    ) : RecyclerView.Adapter<DamageListAdapter.DamageDescriptionViewHolder>() {
        class DamageDescriptionViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DamageDescriptionViewHolder {
            val container = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.panel_content_damage_list_item, parent, false) as FrameLayout
            return DamageDescriptionViewHolder(container)
        }

        override fun onBindViewHolder(holder: DamageDescriptionViewHolder, position: Int) {
            // A null description is shown as an empty caption rather than skipped, so row
            // positions stay aligned with the damages list.
            holder.container.findViewById<TextView>(R.id.damageListItemCaption).text = damageDescriptions[position] ?: ""
        }

        override fun getItemCount(): Int {
            return damageDescriptions.size
        }
    }

    init {
        ApplicationModule.getComponent().inject(this)
    }

    @BindView(R.id.damageList)
    lateinit var damageList: RecyclerView
    @BindView(R.id.damageListButtonReport)
    lateinit var damageListButtonReport: PanelWidgetButton

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var callFeature: CallFeature
    @Inject
    lateinit var activityAccessor: ActivityAccessor

    override fun getLayoutRes(): Int {
        return R.layout.panel_content_damage_list
    }

    override fun getDisplayMode(): DisplayMode {
        return DisplayMode.FULL_VIEW
    }

    override fun onCreate() {
        super.onCreate()
        analytics.trackScreen("Damage Report List")
        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.DAMAGE_REPORT)

        val damages = model.vehicleBase.damages
        // The early return skips the top bar and list setup entirely, so an empty list is never
        // shown to the user.
        if (damages.isEmpty()) {
            // The close event is posted before the show event, so this panel is dismissed and the
            // report panel takes its place.
            PanelFragment.EventClose().post()
            PanelFragment.EventShow(PanelControllerDamageReport(model)).post()
            return
        }

        panelTopbar.setBarStyle(TopBarView.BarStyle.PLAIN)
        panelTopbar.setButtonLeft(TopBarView.ButtonType.BACK)
        panelTopbar.setButtonRight(TopBarView.ButtonType.NONE)
        panelTopbar.setLogoEnabled(false)

        // Produces one entry per damage, in the same order. For example, three damages where the
        // second has no description give a three-item list whose second row is blank.
        val damageDescriptions = damages.map { it.damageDescription }
        val adapter = DamageListAdapter(damageDescriptions)
        // The adapter's list is never replaced or changed after this point, so the list's size
        // does not depend on its contents.
        damageList.setHasFixedSize(true)
        damageList.layoutManager = LinearLayoutManager(damageList.context)
        damageList.adapter = adapter
        damageList.visibility = View.VISIBLE

        damageListButtonReport.setDisplayMode(PanelWidgetButton.DisplayMode.PRIMARY)
        damageListButtonReport.setOnClickListener {
            // Without the damage report feature the user is sent to the service hotline instead
            if (damageListButtonReport.context.resources.getBoolean(R.bool.feature_damage_report)) {
                // Opens the report panel on top without closing this list, unlike the empty case
                // above.
                PanelFragment.EventShow(PanelControllerDamageReport(model)).post()
            } else {
                callFeature.callServiceHotline()
            }
        }
    }
}
