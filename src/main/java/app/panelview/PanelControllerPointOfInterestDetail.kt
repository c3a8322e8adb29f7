/*
 * Fills a full-screen detail panel from one PointOfInterest: an image loaded with Glide, plus
 * title, address and description, a back control and an open-in-map control. onCreate hides the
 * shared top bar, then fills each view only if the layout contains it. The map control builds a
 * geo URI from the position and address and passes it to showMap, which launches an external
 * viewer.
 */
package app.panelview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.R
import app.injection.ApplicationModule
import app.model.PointOfInterest

import com.bumptech.glide.Glide

import javax.inject.Inject

class PanelControllerPointOfInterestDetail( private val pointOfInterest : PointOfInterest) : PanelController() {
    @Inject
    lateinit var context: Context

    /**
     * A null result, from a missing or differently typed root view, turns every lookup in onCreate
     * into a no-op.
     */
    private val mainView by lazy { rootView as? ConstraintLayout }

    init {
        ApplicationModule.getComponent().inject(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.panel_content_point_of_interest_detail
    }

    override fun getDisplayMode(): DisplayMode {
        return DisplayMode.FULL_SCREEN
    }

    override fun onCreate() {
        analytics.trackScreen("Point of Interest")
        // The top bar is hidden because this full-screen layout provides its own back control.
        panelTopbar.hide()

        mainView?.findViewById<ImageView>(R.id.points_of_interest_detail_image)?.let {
            Glide.with(context)
                    .load(pointOfInterest.detailImageUrl)
                    .centerCrop()
                    .into(it)
        }

        mainView?.findViewById<TextView>(R.id.points_of_interest_detail_title)?.let {
            it.text = pointOfInterest.title
        }

        mainView?.findViewById<TextView>(R.id.points_of_interest_detail_address)?.let {
            it.text = pointOfInterest.address
        }

        mainView?.findViewById<TextView>(R.id.points_of_interest_detail_description)?.let {
            it.text = pointOfInterest.description
        }

        mainView?.findViewById<CardView>(R.id.points_of_interest_detail_button_back)?.let {
            it.setOnClickListener {
                // Closing goes through the panel event bus rather than acting on this controller
                // directly.
                PanelFragment.EventClose().post()
            }
        }

        // The address is encoded for use as a query. For example, position 52.5,13.4 with address
        // "Main St 1" gives "geo:52.5,13.4?q=Main%20St%201". The string is built once, and the
        // listener reuses it.
        val geoUirAddress = "geo:${pointOfInterest.position.latitude},${pointOfInterest.position.longitude}?q=${Uri.encode(pointOfInterest.address)}"
        mainView?.findViewById<AppCompatImageView>(R.id.points_of_interest_detail_open_map)?.let {
            it.setOnClickListener {
                showMap(Uri.parse(geoUirAddress))
            }
        }
    }

    // Opens the location only if an app is available to handle it
    private fun showMap(geoLocation: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = geoLocation
        // A missing root view or context, or no app that accepts the intent, means the tap does
        // nothing and shows no message.
        if (rootView?.context?.packageManager?.let { intent.resolveActivity(it) } != null) {
            rootView?.context?.startActivity(intent)
        }
    }
}
