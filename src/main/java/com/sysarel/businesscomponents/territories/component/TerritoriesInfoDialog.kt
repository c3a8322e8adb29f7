/*
 * Shows territory details in a bottom sheet view that starts hidden and is filled in each time
 * showInfoDialog runs. The area type comes from a TerritoriesViewModel held in the host activity's
 * scope. That type decides the title, description, icon and button text. The confirm button is
 * rebound on each call, and the sheet is then passed to showDialogQueue keyed by the territory id.
 * Attaching the view to and detaching it from a window drive its lifecycle callbacks.
 */
package com.sysarel.businesscomponents.territories.component

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.extension.hideDialogQueue
import com.sysarel.businesscomponents.extension.loadImage
import com.sysarel.businesscomponents.extension.showDialogQueue
import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel
import com.sysarel.customcomponents.bottomdialog.BottomDialogContainer
import com.sysarel.customcomponents.button.FleetButton
import com.sysarel.customcomponents.extension.activity
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.getDimension
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.setMargins
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.fleetapi.model.Territory

class TerritoriesInfoDialog : BottomDialogContainer, LifecycleOwnerView {

    /**
     * The cast runs during construction, so the view's context must resolve to a
     * ComponentActivity. The ViewModel is fetched from that activity's store on first access, so
     * it is shared with other users of the same activity scope.
     */
    private val viewModel: TerritoriesViewModel by (activity as ComponentActivity).viewModels { ViewModelProvider.NewInstanceFactory() }
    override val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    /**
     * Both constructors do the same setup: inflate, side margins, close button and initial hide. A
     * change to one must be copied to the other.
     */
    constructor(context: Context) : super(context) {
        addView(View.inflate(context, R.layout.territorries_bottom_sheet, null))
        setMargins(
            left = getDimension(R.dimen.territories_dialog_side_margin).toInt(),
            right = getDimension(R.dimen.territories_dialog_side_margin).toInt()
        )
        findViewById<FleetButton>(R.id.buttonClose).setOnClickListener {
            hideDialogQueue()
        }
        // The sheet stays hidden until showInfoDialog runs.
        hide()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(View.inflate(context, R.layout.territorries_bottom_sheet, null))
        setMargins(
            left = getDimension(R.dimen.territories_dialog_side_margin).toInt(),
            right = getDimension(R.dimen.territories_dialog_side_margin).toInt()
        )
        findViewById<FleetButton>(R.id.buttonClose).setOnClickListener {
            hideDialogQueue()
        }
        hide()
    }

    /**
     * Lifecycle events follow window attachment, so a view that is reattached goes through create
     * and destroy again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroyCalled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreateCalled()
    }

    @JvmOverloads
    fun showInfoDialog(territory: Territory, confirmListener: () -> Unit = {}) {
        val areaType = viewModel.getAreaType(territory)
        setIconColor(territory)

        // Views are reused across calls, so anything a branch doesn't set keeps its state from the
        // previous territory.
        when (areaType) {
            is TerritoriesViewModel.AreaType.CustomArea -> {
                // Only the custom-area branch touches the fee text. The other branch leaves its
                // visibility as it was.
                findViewById<TextView>(R.id.feeValueText).hide()
                findViewById<TextView>(R.id.dialogTitle).text = territory.title
                findViewById<TextView>(R.id.dialogDescription).text = territory.descLong
                if (territory.descLong.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.dialogDescription).hide()
                } else {
                    findViewById<TextView>(R.id.dialogDescription).show()
                }
                // Custom areas always get the fixed OK label instead of a type-specific one.
                findViewById<FleetButton>(R.id.buttonConfirm)
                    .text = resources.getString(R.string.card_territory_info_button_ok)
            }


            else -> {
                findViewById<TextView>(R.id.dialogTitle).text = territory.title
                if (territory.descLong.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.dialogDescription).hide()
                } else {
                    findViewById<TextView>(R.id.dialogDescription).show()
                }
                findViewById<TextView>(R.id.dialogDescription).text = territory.descLong
                // With a null areaType, or a type without buttonText, the button text is set to
                // null.
                findViewById<FleetButton>(R.id.buttonConfirm).text =
                    areaType?.buttonText?.let { resources.getString(it) }
                // For these two types the tinted circle is hidden in favour of the remote icon.
                // The icon view is shown only when iconUrl is non-empty.
                if (areaType is TerritoriesViewModel.AreaType.LowSpeedArea || areaType is TerritoriesViewModel.AreaType.NoParkingArea) {
                    findViewById<AppCompatImageView>(R.id.dialogIconCircle).hide()
                    findViewById<AppCompatImageView>(R.id.dialogIcon).let {
                        if (territory.iconUrl.isNullOrEmpty()) {
                            it.hide()
                        } else {
                            it.show()
                        }
                    }
                    findViewById<AppCompatImageView>(R.id.dialogIcon).loadImage(territory.iconUrl)
                }
            }
        }

        // Setting the listener again replaces the one from any earlier call, so only the latest
        // confirmListener runs. It runs after hideDialogQueue.
        findViewById<ConstraintLayout>(R.id.bottomSheet).findViewById<FleetButton>(R.id.buttonConfirm)
            .setOnClickListener {
                hideDialogQueue()
                confirmListener()
            }

        // The territory id, converted to a string, is the key passed to showDialogQueue.
        showDialogQueue(territory.territoryId.toString())
    }


    /**
     * The circle drawable is tinted with the territory color in SRC_IN mode, so only its opaque
     * pixels take the color. For example, "#FF0000" gives red.
     */
    private fun setIconColor(territory: Territory) {
        // Falls back to the primary color when the territory has no usable color
        val color = if (territory.color.isNullOrEmpty() || territory.color == "#")
            // Null, "" and "#" all take this branch. Any other string goes to Color.parseColor,
            // which throws IllegalArgumentException if it cannot parse the string.
            context.colorRes(R.color.primary)
        else
            Color.parseColor(territory.color)
        val drawable = DrawableCompat.wrap(findViewById<AppCompatImageView>(R.id.dialogIconCircle).drawable)
        DrawableCompat.setTint(drawable, color)
        DrawableCompat.setTintMode(DrawableCompat.wrap(findViewById<AppCompatImageView>(R.id.dialogIconCircle).drawable), PorterDuff.Mode.SRC_IN)
    }
}
