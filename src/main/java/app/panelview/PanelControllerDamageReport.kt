/*
 * Runs a full-screen panel where the user writes a damage description and attaches photos for the
 * current vehicle, then sends the report through the API adapter. The init block injects
 * dependencies and creates the two shared image subjects. onCreate then sets up the top bar, calls
 * setupView to bind vehicle data and listeners, and calls addSubscriptions to receive images and
 * keyboard events. Photos that are taken are written into the cache directory and picked ones are
 * copied there; both are added to the DamageReportHandler model, and setupAttachmentView rebuilds
 * the attachment list from that model. The submit button switches between focusing the comment
 * field and sending, depending on the model's description. onDestroy disposes every subscription
 * and any pending send.
 */
package app.panelview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.ActivityAccessor
import app.ChooserPopup
import app.MainActivity
import app.R
import app.api.ApiAdapter
import app.global.TextProvider
import app.global.UserDataProvider
import app.handler.DamageReportHandler
import app.calrenor.HudMessageContentInfo
import app.calrenor.CalreNorManager
import app.injection.ApplicationModule
import app.topbar.TopBarView
import app.tracking.TraceableScreen
import app.util.Util
import app.vehicle.VehicleTypeBase

import com.bumptech.glide.Glide
import com.sysarel.fleetapi.api.FleetAPI

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * The handler passed in is both read and written: the reservation id, the description and the
 * image paths all live there, and it is cleared only after a send reports success.
 */
class PanelControllerDamageReport(private val model: DamageReportHandler) : PanelController() {
    override fun getLayoutRes() = R.layout.panel_content_damage_report

    companion object {
        /**
         * The placeholder "[index]" is replaced with takenImageIndex, so index 3 gives
         * "sharing_photo_3.jpg".
         */
        private const val GENERATED_IMAGE_NAME_TAKEN = "sharing_photo_[index].jpg"

        /**
         * Both subjects sit in the companion, so they are shared by all instances. Each new
         * controller replaces them in init, and emitters reading these properties then reach only
         * the newest controller. Reading them before any controller is constructed throws, as they
         * are lateinit.
         */
        lateinit var TAKE_IMAGE_SUBJECT: PublishSubject<Bitmap>
        lateinit var PICK_IMAGE_SUBJECT: PublishSubject<Uri>
    }

    @Inject lateinit var context: Context
    @Inject lateinit var activityAccessor: ActivityAccessor
    @Inject lateinit var textProvider: TextProvider
    @Inject lateinit var api: ApiAdapter
    @Inject lateinit var fleetApi: FleetAPI
    @Inject lateinit var calreNorManager: CalreNorManager
    @Inject lateinit var userDataProvider: UserDataProvider
    /**
     * Held so onClickSubmit can tell whether a send is still running, and so onDestroy can cancel
     * it.
     */
    private var sendDamageReport: Disposable? = null

    /**
     * This is null when the root view is not a FrameLayout, and then every lookup below does
     * nothing. Being lazy, the value is fixed on first access, so that access must come after the
     * root view exists.
     */
    private val mainView by lazy { rootView as? FrameLayout }
    /**
     * Collects the three subscriptions made in addSubscriptions so that onDestroy can dispose them
     * together.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Starts at 1 and goes up by one for each taken photo, so names differ within one controller.
     * A new controller starts again at 1.
     */
    private var takenImageIndex = 1

    override fun getDisplayMode() = DisplayMode.FULL_VIEW

    init {
        // Injection must come first: every @Inject field is lateinit and is read from onCreate
        // onward.
        ApplicationModule.getComponent().inject(this)
        TAKE_IMAGE_SUBJECT = PublishSubject.create()
        PICK_IMAGE_SUBJECT = PublishSubject.create()
    }

    override fun onCreate() {
        super.onCreate()
        analytics.trackScreen("Damage Report")

        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.DAMAGE_REPORT)

        // The Glide memory cache is cleared here and again in onDestroy, which frees memory held
        // by images loaded before and during this panel.
        Glide.get(context).clearMemory()

        val user = userDataProvider.currentUser
        // A null reservation id leaves the model's current value unchanged.
        user.reservationId?.let { model.reservationId = it.toInt() }

        panelTopbar.setBarStyle(TopBarView.BarStyle.PLAIN)
        panelTopbar.setButtonLeft(TopBarView.ButtonType.BACK)
        panelTopbar.setButtonRight(TopBarView.ButtonType.NONE)
        panelTopbar.setLogoEnabled(false)

        // setupView runs before addSubscriptions, so views and listeners exist before any image or
        // keyboard event arrives.
        setupView()
        addSubscriptions()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the list from the model each time the panel comes back to the front.
        setupAttachmentView()
    }

    override fun onDestroy() {
        subscriptions.dispose()
        sendDamageReport?.let { !it.isDisposed }
        // Disposing the send stops its callbacks from touching views or the model after the panel
        // is gone.
        sendDamageReport?.dispose()

        Glide.get(context).clearMemory()
        super.onDestroy()
    }

    /**
     * Sets up the layout and basically hooks-up the data- and UI-resources.
     */
    @Suppress("ComplexMethod", "LongMethod")
    private fun setupView() {
        val vehicle = model.vehicleBase
        val description = model.damageDescription
        // When no vehicle type is found, the vehicle image and type title keep whatever the layout
        // gives them.
        val vehicleType = api.getVehicleType(vehicle.typeId)

        if (vehicleType != null) {
            val vehicleTypeImageUrl = vehicleType.getImageUrl(VehicleTypeBase.ImageType.DETAIL)
            mainView?.findViewById<ImageView?>(R.id.damageReportVehicleImage)?.let {
                Glide.with(it)
                     .load(vehicleTypeImageUrl)
                     .into(it)
            }

            mainView?.findViewById<TextView?>(R.id.damageReportVehicleType)?.let {
                it.text = vehicleType.title
            }
        }


        mainView?.findViewById<TextView?>(R.id.damageReportVehicleLicensePlace)?.let {
            it.text = vehicle.licensePlate
        }

        // This count drives both the label and the navigation button.
        val damageCount = vehicle.damages.size

        mainView?.findViewById<TextView?>(R.id.damageReportDamageCount)?.let {
            val pluralDamageCount =
                    textProvider[R.string.card_widget_damages_preview_multiple].setDamageCount(damageCount)
            it.text = pluralDamageCount.toString()
        }

        // With zero damages the list button is disabled and its arrow is hidden. With one or more,
        // a tap opens the damage list.
        if (damageCount < 1) {
            disableButtonDamageList()
        }
        else {
            mainView?.findViewById<ConstraintLayout?>(R.id.damageReportButtonNavigateReports)?.let {
                it.setOnClickListener { onClickDamageList() }
            }
        }

        // Taps on the root or on the click layer, outside the comment card, end comment editing.
        mainView?.findViewById<FrameLayout?>(R.id.layoutRoot)?.let {
            it.setOnClickListener { onClickCloseAddComment() }
        }

        mainView?.findViewById<LinearLayout?>(R.id.damageReportClickLayer)?.let {
            it.setOnClickListener { onClickCloseAddComment() }
        }

        mainView?.findViewById<EditText?>(R.id.damageReportComment)?.let { commentText ->
            if (!description.isBlank()) {
                commentText.text = Editable.Factory.getInstance().newEditable(description)
            }

            // On gaining focus the card expands (elevation 6, minimum height 112 dp). On losing it
            // the card collapses (elevation 0, 48 dp) and the submit button's role is chosen
            // again.
            commentText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // While the field has focus the button keeps its add-description role even
                    // when text exists. Submit can only appear after focus leaves.
                    useButtonSubmitAsAddDescription()
                    mainView?.findViewById<CardView?>(R.id.damageReportCommentBackground)?.let {
                        it.cardElevation = 6F
                        it.background =
                                ContextCompat.getDrawable(it.context,
                                                          R.drawable.background_card_edit_text_active)
                        it.minimumHeight = Util.convertDpToPixel(112.0f, it.context).toInt()
                    }
                }
                else {
                    (activityAccessor.currentActivity as Activity?)?.also {
                        // The screen being destroyed (no current activity) has no keyboard to hide.
                        Util.hideKeyboard(it,
                                          mainView?.findViewById<FrameLayout?>(R.id.layoutRoot))
                    }

                    // Picks add-description or submit according to the model's current
                    // description.
                    resetButtonSubmit()
                    mainView?.findViewById<CardView?>(R.id.damageReportCommentBackground)?.let {
                        it.cardElevation = 0F
                        it.background =
                                ContextCompat.getDrawable(it.context,
                                                          R.drawable.background_card_edit_text_inactive)
                        it.minimumHeight = Util.convertDpToPixel(48.0f, it.context).toInt()
                    }
                }

            }

            // Every edit is written straight into the model, so resetButtonSubmit and the send
            // always see the latest text.
            commentText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    model.damageDescription = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            })
        }

        mainView?.findViewById<LinearLayout?>(R.id.damageReportLayoutAddPhoto)?.let {
            it.setOnClickListener { onClickLabelAddPhoto() }
        }

        // The attachment list is built here and again in onResume. Both calls start from a cleared
        // container.
        setupAttachmentView()

        mainView?.findViewById<PanelWidgetButton?>(R.id.damageReportBtnSubmit)?.let {
            it.setDisplayMode(PanelWidgetButton.DisplayMode.PRIMARY)
            it.setFont("averta_semibold.otf")
        }

        // The panel always opens with the add-description role, even when the model already holds
        // text. Submit shows only after the field loses focus.
        useButtonSubmitAsAddDescription()
    }

    /**
     * Dynamically builds a list of image attachments respective to the damage report model.
     */
    private fun setupAttachmentView() {
        mainView?.findViewById<LinearLayout?>(R.id.damageReportLayoutAttachmentList)?.let { container ->
            val attachments = model.imageCacheFiles.toList() // Immutable list for safety.

            // Hide this layout if no attachments are added.
            if (attachments.isEmpty()) {
                // An empty model hides the container and returns from setupAttachmentView, because
                // let is inline.
                container.visibility = View.GONE
                return
            }
            container.visibility = View.VISIBLE

            // Clearing first stops repeated calls from adding duplicate rows.
            container.removeAllViews()

            // Rows are added in reverse of the model's order, so the model's last file is shown
            // first.
            attachments.reversed().forEach { file: File ->
                val layoutInflater = LayoutInflater.from(context)

                // Because it is inflated with no parent, the item's root layout attributes are not
                // applied; addView gives it default parameters.
                val attachment = layoutInflater.inflate(R.layout.attachment_list_item,
                                                        null)
                val attachmentImage = attachment.findViewById<ImageView>(R.id.attachment_image)
                val attachmentText = attachment.findViewById<TextView>(R.id.attachment_text)
                val attachmentClose = attachment.findViewById<ImageView>(R.id.attachment_icon_close)

                Util.loadFileIntoImageView(context = context,
                                           file = file,
                                           target = attachmentImage)
                attachmentText.text = file.name

                // Closing an attachment frees its bitmap, removes its row and then removes its
                // path from the model.
                attachmentClose.setOnClickListener {
                    val drawable = attachmentImage.drawable as BitmapDrawable
                    // After recycle the bitmap must not be drawn again, which is why the row is
                    // removed right after.
                    drawable.bitmap.recycle()

                    container.removeView(attachment)
                    model.removeImage(file.path)

                    // The copied list never shrinks, so the remaining views decide.
                    if (container.childCount == 0) {
                        container.visibility = View.GONE
                    }
                }

                container.addView(attachment)
            }
        }
    }

    /**
     * Disables the button for navigating to the damage list.
     */
    private fun disableButtonDamageList() {
        // The button is disabled and its arrow hidden, so nothing shows it as tappable.
        mainView?.findViewById<ConstraintLayout?>(R.id.damageReportButtonNavigateReports)
                ?.isEnabled = false
        mainView?.findViewById<ImageView?>(R.id.damageReportDamageCountNavigateImage)?.visibility =
                View.GONE
    }

    /**
     * Changes the action of the submit button to the description input.
     */
    private fun useButtonSubmitAsAddDescription() {
        // Setting a new listener replaces the previous one, so the button holds only one action at
        // a time.
        mainView?.findViewById<PanelWidgetButton?>(R.id.damageReportBtnSubmit)?.let { button ->
            button.setOnClickListener { onClickAddComment() }
            button.text = textProvider.getStr(R.string.damage_report_button_add_description)
        }
    }

    /**
     * Resets the button for submitting the damage report
     */
    private fun resetButtonSubmit() {
        // This uses isEmpty, while setupView uses isBlank, so a description of only spaces, such
        // as "  ", still turns the button into submit.
        if (model.damageDescription.isEmpty()) {
            useButtonSubmitAsAddDescription()
        }
        else {
            mainView?.findViewById<PanelWidgetButton?>(R.id.damageReportBtnSubmit)?.let { button ->
                button.setOnClickListener { onClickSubmit() }
                button.text = textProvider.getStr(R.string.damage_report_button_submit)
            }
        }
    }

    /**
     * Navigates to the damage report list.
     */
    private fun onClickDamageList() {
        // A fresh handler for the same vehicle and current user is built, so the list panel does
        // not share this report's description or images.
        val vehicle = model.vehicleBase
        val damageReportModel = DamageReportHandler(vehicle,
                                                    userDataProvider.currentUser)
        val panelController = PanelControllerDamageList(damageReportModel)
        PanelFragment.EventShow(panelController).post()
    }

    /**
     * Prepares the view for showing edit text field for adding a damage description/ comment.
     */
    private fun onClickAddComment() {
        mainView?.findViewById<EditText?>(R.id.damageReportComment)?.let { commentText ->
            commentText.requestFocus()
            val context = activityAccessor.currentActivity as Activity
            Util.showKeyboard(context,
                              mainView?.findViewById<FrameLayout?>(R.id.layoutRoot))
        }
    }

    /**
     * Renders the add description button and removes focus of the edit text view.
     */
    private fun onClickCloseAddComment() {
        // The button role is set again before focus is cleared. Clearing focus then runs the focus
        // listener's collapse branch. Nothing happens if the comment view is missing.
        mainView?.findViewById<EditText?>(R.id.damageReportComment)?.let { commentText ->
            resetButtonSubmit()
            commentText.clearFocus()
        }
    }

    /**
     * Creates and shows a popup menu for selecting or taking an image used as an attachment.
     */
    private fun onClickLabelAddPhoto() {
        // With no current activity the popup is not shown.
        activityAccessor.currentActivity?.let { context ->
            ChooserPopup(context).also { popup ->
                popup.show()
                // The window attributes are changed after show and then assigned back, which
                // applies bottom gravity and full width.
                popup.window?.also {
                    with(it) {
                        with(attributes) {
                            gravity = Gravity.BOTTOM
                            width = WindowManager.LayoutParams.MATCH_PARENT
                            attributes = this
                        }
                        // A transparent window background lets only the popup's own content show.
                        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    }
                }
            }
        }
    }

    /**
     * Sends the report only when no send exists or the previous one is disposed, so repeated taps
     * while a send is running are ignored.
     */
    private fun onClickSubmit() {
        if (sendDamageReport == null || (sendDamageReport != null && sendDamageReport!!.isDisposed)) {
            // The loading overlay appears before subscribing, and each outcome path hides it
            // except a successful one, which navigates back instead.
            mainView?.findViewById<FrameLayout?>(R.id.damageReportLoadingView)?.visibility = View.VISIBLE
            sendDamageReport = api.sendDamageReport(model, fleetApi)
                    .subscribe({ success: Boolean ->
                                   if (success) {
                                       // On success the panel navigates back and then clears the
                                       // model, so the next report starts empty.
                                       MainActivity.EventNavigateBack().post()
                                       model.clear()
                                   }
                                   else {
                                       // A false result keeps the model and hides the overlay
                                       // through post, which runs the change on the view's UI
                                       // thread.
                                       mainView?.findViewById<FrameLayout?>(R.id.damageReportLoadingView)
                                               ?.let { loadingIndicator ->
                                                   loadingIndicator.post { loadingIndicator.visibility = View.GONE }
                                               }
                                   }

                                   // The status message is posted on the UI thread. With no
                                   // current activity, no message is posted.
                                   activityAccessor.currentActivity?.runOnUiThread {
                                       calreNorManager.post(HudMessageContentInfo.createDamageReportStatusMessage(
                                               context,
                                               if (success) {
                                                   HudMessageContentInfo.Mode.DAMAGE_REPORT_SUCCESS
                                               }
                                               else {
                                                   HudMessageContentInfo.Mode.DAMAGE_REPORT_FAIL
                                               }))
                                   }
                               },
                               {
                                   // An error is handled like a false result: the overlay is
                                   // hidden and a failure message is posted, while the model is
                                   // kept.
                                   activityAccessor.currentActivity?.runOnUiThread {
                                       mainView?.findViewById<FrameLayout?>(R.id.damageReportLoadingView)
                                               ?.let { loadingIndicator ->
                                                   loadingIndicator.post { loadingIndicator.visibility = View.GONE }
                                               }

                                       calreNorManager.post(HudMessageContentInfo.createDamageReportStatusMessage(
                                               context,
                                               HudMessageContentInfo.Mode.DAMAGE_REPORT_FAIL))
                                   }
                               })
        }
    }


    /**
     * Subscribes to taken and picked images and to keyboard visibility events.
     */
    private fun addSubscriptions() {
        // Each handler below returns early when the UI is not bound, so events that arrive in the
        // background are dropped.
        TAKE_IMAGE_SUBJECT.subscribe(
                { bitmap: Bitmap ->
                    if (!isUiBound()) {
                        // Ignore. Seems we are in background.
                        return@subscribe
                    }
                    // The path is the cache directory, then "/", then the generated name, for
                    // example "<cacheDir>/sharing_photo_1.jpg".
                    val imagePath = StringBuilder(context.cacheDir
                                                          .toString()).append("/").append(
                            GENERATED_IMAGE_NAME_TAKEN.replace("[index]",
                                                               takenImageIndex.toString())).toString()
                    Util.writeBitmapIntoFile(bitmap, File(imagePath))
                    model.addImage(imagePath)

                    // The index only goes up after the file is written and added, so the next
                    // photo gets the next name.
                    takenImageIndex++

                    setupAttachmentView()
                },
                {
                    Timber.e(it)
                }).also { subscriptions.add(it) }

        PICK_IMAGE_SUBJECT.subscribe(
                { uri ->
                    if (!isUiBound()) {
                        // Ignore. Seems we are in background.
                        return@subscribe
                    }
                    // When no path can be resolved nothing is added, but the list is still
                    // rebuilt.
                    Util.getPathFromUri(uri, context)?.also {
                        val inputFile = File(it)
                        // The copy keeps the source file name, so two picks with the same name map
                        // to the same cache path.
                        val generatedFilePath =
                                StringBuilder(context.cacheDir.toString()).append("/").append(
                                        inputFile.name).toString()
                            Util.saveFile(uri, generatedFilePath, context)

                        model.addImage(generatedFilePath)
                    }

                    setupAttachmentView()
                },
                { Timber.e(it) }).also { subscriptions.add(it) }

        // When the keyboard appears, the scroll view moves so the issue caption's bottom edge sits
        // at the top. Any other keyboard event clears the comment focus, which collapses the card.
        MainActivity.KEYBOARD_VISIBILITY.subscribe({
                                                       if (!isUiBound()) {
                                                           //Ignore. Seems we are in background.
                                                           return@subscribe
                                                       }
                                                       if (it == MainActivity.KeyboardEventType.APPEARED) {
                                                           mainView?.findViewById<ScrollView?>(
                                                                   R.id.scrollViewDamageReport)?.also {
                                                               // Scrolling through post waits until layout has run,
                                                               // so the caption's bottom value is current.
                                                               it.post {
                                                                   mainView?.findViewById<TextView?>(
                                                                           R.id.damageReportIssueCaption)
                                                                           ?.let { keyLine ->
                                                                               it.smoothScrollTo(
                                                                                       0,
                                                                                       keyLine.bottom)
                                                                           }
                                                               }
                                                           }
                                                       }
                                                       else {
                                                           mainView?.findViewById<EditText?>(R.id.damageReportComment)
                                                                   ?.clearFocus()
                                                       }
                                                   },
                                                   { Timber.e(it) }).also { subscriptions.add(it) }
    }
}
