package app.cardview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.R;
import app.vehicle.VehicleTypeBase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

/**
 * Card header showing a picture of the vehicle together with an activity indicator.
 */
public class CardViewHeaderCar extends LinearLayout {

	private CardViewModel model;

	/**
	 * The views are bound in onFinishInflate. Before that, and in edit mode, they are null.
	 */
	@BindView(R.id.vehicle_image)
	protected ImageView vehicleImage;

	@BindView(R.id.activity_indicator)
	protected ProgressBar activityIndicator;

	private Unbinder unbinder;

	//region lifecycle

	/**
	 * Constructor.
	 */
	public CardViewHeaderCar(Context context) {
		this(context, null);
	}

	/**
	 * Constructor.
	 */
	public CardViewHeaderCar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The layout editor preview skips binding, so no views are bound and the model is not
		// applied.
		if (isInEditMode()) {
			return;
		}

		// A non-null unbinder is the marker setViewModel uses to tell whether the views exist yet.
		unbinder = ButterKnife.bind(this);

		//update if model was set before the bind operation
		setViewModel(model);

		//coloring of the activity indicator widget
		int primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
		Drawable drawable = activityIndicator.getIndeterminateDrawable();
		drawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

		vehicleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	//endregion

	//region visuals & interaction

	/**
	 * Fades out the image and shows the activity indicator.
	 */
	public void setActivityIndicatorEnabled(boolean enabled) {
		// Must only be called after inflation, since both views are dereferenced without a check.
		this.activityIndicator.setVisibility(enabled ? View.VISIBLE : View.GONE);
		this.vehicleImage.setAlpha(enabled ? 0.5f : 1f);
	}

	/**
	 * Sets the model to provide the required data for the widget.
	 */
	public void setViewModel(CardViewModel cardViewModel) {
		// The model is stored even when the views are not bound yet, so onFinishInflate can apply
		// it later.
		this.model = cardViewModel;

		//we were not connected (bind operation of ButterKnife hasn't been performed yet)
		if (unbinder == null) {
			return;
		}

		// The header hides when there is no model or no vehicle. When a vehicle exists but has no
		// type, it stays visible without loading an image.
		if (cardViewModel == null || cardViewModel.getVehicleBase() == null) {
			setVisibility(GONE);
		}
		else {
			setVisibility(VISIBLE);
			VehicleTypeBase vehicleTypeBase = model.getVehicleTypeBase();
			if (vehicleTypeBase != null) {
				String url = vehicleTypeBase.getImageUrl(VehicleTypeBase.ImageType.DETAIL);
				Glide.with(getContext()).load(url).into(vehicleImage);
			}
		}
	}


	//endregion

}
