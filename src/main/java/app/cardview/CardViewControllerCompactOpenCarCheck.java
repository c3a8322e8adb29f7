/*
 * Builds the card shown before a reserved vehicle is opened. It shows the vehicle name and type,
 * one input per questionnaire question, an optional billing-address button, a damage-report button
 * and a swipe button. A swipe runs a fixed chain of checks: reach distance, incentive territory
 * dialog, optional add-on offer, vehicle status report, and then requestNext. A step that stops
 * the chain resets the swipe button so the user can swipe again. The button is shared state: it is
 * created during display, pushed into a BehaviorSubject for answer validation, and cleared on
 * destroy. Failed open-car responses from the event bus also reset it.
 */
package app.cardview;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.common.CameraHandler;
import app.communication.requests.CarReservationHandlingRequest;
import app.communication.responses.CarReservationHandlingResponse;
import app.controller.vehicle.VehicleController;
import app.global.LocationDataProvider;
import app.handler.DamageReportHandler;
import app.handler.SupportPromptHandler;
import app.injection.ApplicationModule;
import app.model.Questionnaire;
import app.panelview.PanelControllerDamageList;
import app.panelview.PanelControllerVehicleStatusReport;
import app.panelview.PanelFragment;
import app.panelview.PanelWidgetButton;
import app.vehicle.VehicleBase;
import app.vehicle.dto.VehicleDTO;
import app.view.InfoPrompt;

import com.google.android.gms.maps.model.LatLng;
import com.sysarel.businesscomponents.territories.component.TerritoriesValueDialog;
import com.sysarel.businesscomponents.territories.data.TriggerType;
import com.sysarel.businesscomponents.territories.dto.TerritoriesDto;
import com.sysarel.businesscomponents.vehiclestatusreport.SummaryInfo;
import com.sysarel.businesscomponents.vehiclestatusreport.SummaryItemInfo;
import com.sysarel.customcomponents.extension.ContextKt;
import com.sysarel.customcomponents.extension.ViewKt;
import com.sysarel.fleetapi.model.FleetAddon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CardViewControllerCompactOpenCarCheck extends CardViewControllerBaseSequenceable
		implements CardWidgetQuestionnaireItem.Listener, CardWidgetSettingsButton.Listener {

	@Inject protected VehicleController vehicleController;
	@Inject protected LocationDataProvider locationDataProvider;
	/**
	 * Passed as the fallback to getStringIdentifier in buildSummaryInfo. A lookup result equal to
	 * this value causes that picture to be left out of the report.
	 */
	private static final String BACKEND_NO_RESOURCE_FOUND = "<empty>";
	private View view;

	private CardWidgetSwipeButton				continueButton;
	private Questionnaire						questionnaire;
	private CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * A BehaviorSubject replays its latest value to each new subscriber. An answer-change
	 * subscription made before the button exists waits for it, and one made later gets the button
	 * at once.
	 */
	private BehaviorSubject<CardWidgetSwipeButton> continueButtonPublishSubject = BehaviorSubject.create();

	public CardViewControllerCompactOpenCarCheck(CardFragment cardView, CardViewModel model, CardFragment.NavigationStackItem stackItem) {
		super(cardView, model, stackItem);

		cardView.setHeaderEnabled(true);
		cardView.setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);

		// Injection must come before the bus registration below, because it fills the bus and the
		// other inherited dependencies as well as this class's own fields.
		ApplicationModule.getComponent().inject(this);

		// The questionnaire is read again in onCreateDisplayItems and onChangedAnswer, so it must
		// not be null.
		questionnaire = model.getBeforeOpenCarQuestions();

		bus.register(this);

		// The card container is the host view for the territory dialog data, the position banner
		// and the error alert.
		view = cardView.cardContainer;
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer) {
		analytics.trackScreen("Open Vehicle");
		applySequenceControls(composer);

		composer.addScrollView(scrollView -> {
			scrollView.addWidget(composer.createSplitView(splitView -> {
				CardWidgetTally vehicleNameWidget = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.VEHICLE_NAME);
				vehicleNameWidget.setContentDescription(context.getString(R.string.vehicleOpenCardVehicleName));

				CardWidgetTally vehicleTypeWidget = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.VEHICLE_TYPE);
				vehicleTypeWidget.setContentDescription(context.getString(R.string.vehicleOpenCardVehicleType));

				splitView.setItem(vehicleNameWidget, 0);
				splitView.setItem(vehicleTypeWidget, 1);
			}));

			// The index is pre-incremented, so descriptions start at 1. The first question gets
			// the questionnaire label followed by "_1", the second "_2", and so on.
			int index = 0;
			for (Questionnaire.Question question : questionnaire.getQuestions()) {
				CardWidgetQuestionnaireItem questionnaireItem = CardWidgetQuestionnaireItem.createView(context, question, this);
				questionnaireItem.inputAnswer.setContentDescription(context.getString(R.string.vehicleCardQuestionnaire) + "_" + String.valueOf(++index));
				scrollView.addWidget(questionnaireItem);
			}

			// The billing-address button appears only when this boolean resource is true.
			if(context.getResources().getBoolean(R.bool.config_card_payment_profiles_widget_enabled)) {
				CardWidgetSettingsButton billingAddressToggle = CardWidgetSettingsButton.createView(
						context, model, CardWidgetSettingsButton.Mode.BILLING_ADDRESS, this
				);
				billingAddressToggle.setEditCaption(R.string.card_widget_payment_profile_button_change);
				billingAddressToggle.setContentDescription(context.getString(R.string.vehicleCardBillingAddressChange));
				scrollView.addWidget(billingAddressToggle);
			}

			CardWidgetSettingsButton damageReport = CardWidgetSettingsButton.createView(
					context, model, CardWidgetSettingsButton.Mode.DAMAGE_REPORT, this
			);
			damageReport.editIcon.setContentDescription(context.getString(R.string.vehicleCardDamageReportIcon));
			// With an empty damage list the caption invites the user to report a damage. Otherwise
			// the widget keeps its own caption.
			if (model.getDamageList().size() == 0) {
				damageReport.setEditCaption(R.string.card_widget_damages_button_report_damage);
			}
			scrollView.addWidget(damageReport);
		});

		continueButton = CardWidgetSwipeButton.createView(context);
		continueButton.setContentDescription(context.getString(R.string.vehicleOpenCheckCardSlideButton));
		continueButton.thumbIcon.setContentDescription(context.getString(R.string.vehicleOpenCheckCardSlideIcon));

		continueButton.setListener(this::onClickNext);
		continueButton.setThumbIcon(R.drawable.icon_vehicle_lock_primary);
		continueButton.setEnabledCaption(context.getResources().getString(R.string.card_open_vehicle_slider_open));
		composer.addWidget(continueButton);

		// This hands the button to every pending or later onChangedAnswer subscription, so they
		// can set its enabled state.
		continueButtonPublishSubject.onNext(continueButton);

		getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_car_open);
		getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_car_quick_open);
	}

	/**
	 * The swipe listener ignores its argument and always starts the chain with the distance check.
	 */
	private void onClickNext(CardWidgetSwipeButton source) {
		checkVehicleOpenDistance();
	}

	private void checkVehicleOpenDistance() {
		// The check runs only when the config enables it. Out of reach shows a popup and resets
		// the button, and the chain stops there.
		if (config.isVehicleOpenDistanceCheck() && !locationDataProvider.isWithinReach(model.getVehicleBase(), config.openVehicleDistanceCheckMeters())) {
			showNotInReachPopup();
			continueButton.reset();
		} else {
			checkIncentiveTerritories();
		}
	}

	private void checkIncentiveTerritories() {
		// If the vehicle, its position or the current activity is missing, the territory step is
		// skipped and the chain goes straight on to add-ons.
		if (model.getCreateReservationModel().vehicleBase == null
				|| model.getCreateReservationModel().vehicleBase.getPosition() == null
				|| activityAccessor.getCurrentActivity() == null) {
			checkAddOns();
			return;
		}

		analytics.trackScreen("Incentive Territory Zone");

		// The dialog is attached to the activity's content frame. Each of the three callbacks
		// below removes it again.
		TerritoriesValueDialog valueDialog = new TerritoriesValueDialog(activityAccessor.getCurrentActivity());
		FrameLayout frameLayout = activityAccessor.getCurrentActivity().findViewById(android.R.id.content);

		frameLayout.addView(valueDialog);

		LatLng position = model.getCreateReservationModel().vehicleBase.getPosition();

		if (position == null) {
			showPositionNotAvailableBanner(activityAccessor.getCurrentActivity(), (ViewGroup) view);
			continueButton.reset();
			return;
		}

		// The first two callbacks close the dialog and continue with checkAddOns. The third only
		// removes it and resets the button, which ends the chain. The null check is there because
		// onDestroy clears the button. Each lambda returns Unit.INSTANCE to fit the Kotlin
		// function type.
		valueDialog.showValueDialogIfIsInArea(new TerritoriesDto(position, TriggerType.START_RENTAL, "", this.view), () -> {
			valueDialog.hideDialog();
			frameLayout.removeView(valueDialog);
			checkAddOns();
			return Unit.INSTANCE;
		}, () -> {
			frameLayout.removeView(valueDialog);
			checkAddOns();
			return Unit.INSTANCE;
		}, () -> {
			frameLayout.removeView(valueDialog);
			if (continueButton != null) {
				continueButton.reset();
			}
			return Unit.INSTANCE;
		});
	}

	private void checkAddOns() {
		// When the simple-upselling flag is false, the add-on step is skipped and the
		// status-report check runs directly.
		if(context.getResources().getBoolean(R.bool.feature_simple_upselling)) {
			// Fetches the vehicle again to get its current add-ons. On error the chain stops and the
			// button is reset.
			compositeDisposable.add(vehicleController.getVehicleById(model.getVehicleBase().getVehicleId(), new VehicleController.VehicleRequestParams(true, true))
					.subscribe(vehicleBase -> onVehicleFetch(vehicleBase, continueButton), throwable -> {
						Timber.e(throwable);
						continueButton.reset();
					}));
		} else {
			checkVehicleStatusReport();
		}
	}

	/**
	 * A missing or empty add-on list goes straight to the status report. Otherwise only the first
	 * add-on is offered, with its price put into the message. Yes stores a set holding just that
	 * add-on on the before-open-car model. Both yes and no dismiss the prompt and continue. The
	 * dismiss listener resets the button passed in.
	 */
	private void onVehicleFetch(VehicleBase vehicleBase, CardWidgetSwipeButton source) {
		final List<FleetAddon> fleetAddons = vehicleBase.getFleetAddons();

		if (fleetAddons == null || fleetAddons.size() == 0) {
			checkVehicleStatusReport();
			return;
		}

		AppCompatActivity activity = activityAccessor.getCurrentActivity();

		if (activity == null) {
			return;
		}

		String message =
				textProvider.get(R.string.card_open_vehicle_alert_upselling_message)
						.setPrice(fleetAddons.get(0).getPrice())
						.toString();

		new InfoPrompt.Builder(activity, context.getResources().getString(R.string.card_open_vehicle_alert_upselling_title), message)
				.setPrimaryAction(R.string.card_open_vehicle_alert_upselling_button_yes, dialog -> {
					model.getBeforeOpenCarModel().setFleetAddons(
							new HashSet<FleetAddon>() {{
								add(fleetAddons.get(0));
							}}
					);
					dialog.dismiss();
					checkVehicleStatusReport();
				})
				.setSecondaryAction(R.string.card_open_vehicle_alert_upselling_button_no, dialog -> {
					dialog.dismiss();
					checkVehicleStatusReport();
				})
				.setPrimaryActionDisplayMode(PanelWidgetButton.DisplayMode.EXTRA)
				.setOnDismiss(dialog -> {
					dialog.dismiss();
					source.reset();
				})
				.create()
				.show();
	}

	/**
	 * clear() disposes every subscription held so far, and the container can still accept new ones
	 * afterwards.
	 */
	private void disposeFetchVehicleSubscription() {
		if(compositeDisposable != null) {
			compositeDisposable.clear();
		}
	}

	private void checkVehicleStatusReport() {
		// The report is needed only when enabled in config, the vehicle is known, and its state is
		// RESERVED. In any other case the card advances at once.
		if (!config.isVehicleStatusReportBeforeRentalEnabled()
				|| model.getVehicleBase() == null
				|| model.getVehicleBase().getReservationState() != VehicleDTO.ReservationState.RESERVATION_STATE_RESERVED) {

			requestNext();

		} else {
			// The first callback advances the card. The second gets a completion flag: when it is
			// true and the button still exists, the button is reset. Otherwise, including true
			// with a cleared button, an EventClose is posted to close the card.
			PanelControllerVehicleStatusReport panelController = new PanelControllerVehicleStatusReport(
					buildSummaryInfo(), true, config.vehicleStatusReportBeforeRentalTotalPictures(),
					() -> {
						requestNext();
						return Unit.INSTANCE;
					},
					(complete) -> {
						if(complete && continueButton != null) {
							continueButton.reset();
						} else {
							new CardFragment.EventClose().post();
						}
						return Unit.INSTANCE;
					}
			);

			try {
				analytics.trackScreen("Vehicle Status Report - Camera");

				// requireNonNull throws when there is no current activity. The catch below then
				// logs it and shows a generic alert, and the report panel is not shown.
				CameraHandler.INSTANCE.openCamera(
						Objects.requireNonNull(activityAccessor.getCurrentActivity()),
						panelController.getCameraMediaList(),
						bitmaps -> {
							panelController.setPictures(bitmaps);
							return Unit.INSTANCE;
						}
				);

				// The report panel is posted only after the camera call returns without throwing.
				new PanelFragment.EventShow(panelController).post();

			} catch (NullPointerException ex) {
				Timber.e("Activity seems to be null. \n" + ex.getMessage());

				ViewKt.showAlert(
						view,
						context.getString(R.string.default_error_title),
						context.getString(R.string.default_error_message),
						new Pair<>(context.getString(R.string.default_alert_button_continue), dialog -> Unit.INSTANCE)
				);
			}
		}
	}

	// Only pictures that have a title, subtitle and hint resource are part of the report.
	private SummaryInfo buildSummaryInfo() {

		// The user position is converted to the fleet API LatLng type, or left null when no user
		// position is known.
		com.sysarel.fleetapi.repository.reservation.LatLng userPosition = locationDataProvider.getUserPosition() != null
				? new com.sysarel.fleetapi.repository.reservation.LatLng(
					locationDataProvider.getUserPosition().latitude,
					locationDataProvider.getUserPosition().longitude
				) : null;
		List<SummaryItemInfo> summaryItems = new ArrayList<>();

		String titlePrefix = context.getResources().getString(R.string.vehicle_status_report_before_rental_title_prefix);
		String subtitlePrefix = context.getResources().getString(R.string.vehicle_status_report_before_rental_subtitle_prefix);
		String hintPrefix = context.getResources().getString(R.string.vehicle_status_report_before_rental_hint_prefix);

		// Picture ids run from 1 to the configured total, and each one looks up prefix plus id for
		// title, subtitle and hint. Example with a total of 3 where resource set 2 is incomplete:
		// the items get ids 1 and 3, so ids are not renumbered.
		for(int i=0; i<config.vehicleStatusReportBeforeRentalTotalPictures(); i++){
			String id = String.valueOf(i+1);

			String title = ContextKt.getStringIdentifier(context, titlePrefix + id, BACKEND_NO_RESOURCE_FOUND);
			String subtitle = ContextKt.getStringIdentifier(context, subtitlePrefix + id, BACKEND_NO_RESOURCE_FOUND);
			String hint = ContextKt.getStringIdentifier(context, hintPrefix + id, BACKEND_NO_RESOURCE_FOUND);

			if(!title.equals(BACKEND_NO_RESOURCE_FOUND) && !subtitle.equals(BACKEND_NO_RESOURCE_FOUND) && !hint.equals(BACKEND_NO_RESOURCE_FOUND)){
				summaryItems.add(
						new SummaryItemInfo(i+1, title, subtitle, hint,null)
				);
			}
		}

		// This needs a current user, a current reservation and a vehicle, because each one is
		// dereferenced here.
		return new SummaryInfo(
				currentUserViewModel.getCurrentUser().getUserId(),
				userPosition,
				model.getCurrentReservation().getId(),
				model.getVehicleBase().getVehicleId(),
				summaryItems
		);
	}

	@Override
	public void onClick(CardWidgetSettingsButton source, CardWidgetSettingsButton.Mode mode) {
		switch (mode) {
			case BILLING_ADDRESS:
				requestNavigationPush(CardViewControllerReservationBillingAddress.class);
				break;
			case DAMAGE_REPORT:
				// With no recorded damages and the damage-report feature off, a support prompt is
				// shown instead. In every other case the damage list panel opens with a handler
				// for this vehicle and user.
				if(model.getDamageList().size() == 0 && !context.getResources().getBoolean(R.bool.feature_damage_report)){
					SupportPromptHandler supportPromptHandler = new SupportPromptHandler();

					supportPromptHandler.show();
					break;
				}
				PanelControllerDamageList fragment =
						new PanelControllerDamageList(new DamageReportHandler(model.getVehicleBase(), currentUserViewModel.getCurrentUser()));
				PanelFragment.EventShow event = new PanelFragment.EventShow(fragment);
				event.post();
				break;
		}
	}

	@Override
	public void onChangedAnswer(CardWidgetQuestionnaireItem source) {
		// Each answer change adds a new subscription to the replaying subject. Validity is
		// computed on the main thread and applied to the field continueButton, not to the emitted
		// value. An invalid state shows the questionnaire's rationale as the disabled caption.
		compositeDisposable.add(continueButtonPublishSubject.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(cardWidgetSwipeButton -> {
					boolean currentValidity = questionnaire.isAllAnsweredValid();
					if (!currentValidity) {
						continueButton.setDisabledCaption(questionnaire.getErrorRationale());
					}
					continueButton.setEnabled(currentValidity);
				}, Timber::e));

	}

	@Override
	public void onDestroy() {
		// The button is cleared first, so callbacks that check for null skip the reset. Then
		// subscriptions are cleared and the bus is unregistered before the base teardown.
		continueButton = null;
		disposeFetchVehicleSubscription();

		bus.unregister(this);

		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventReservationHandlingResponse(CarReservationHandlingResponse response) {

		// Only failed OpenCar responses reset the button. Successes and other request types are
		// ignored. Delivery happens on the main thread.
		if (response.requestType != CarReservationHandlingRequest.CarReservationHandlingType.OpenCar || response.didSucceed()) {
			return;
		}

		continueButton.reset();
	}
}
