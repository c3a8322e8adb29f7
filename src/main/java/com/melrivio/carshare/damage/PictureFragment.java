/*
 * Lets the user attach a camera picture and a comment to one damage report item, then submits the
 * item and hands the cached picture to FileUploadService. launchCamera starts the capture with
 * request code 4113, and onActivityResult shrinks the shot into the app cache, stores its path in
 * report.picturePath and shows a thumbnail. pictureFilePath carries the camera's output file
 * between those two calls and is kept across recreation through the saved state. When a picture is
 * mandatory, setUserVisibleHint opens the camera 1.5 s after the screen shows, guarded by
 * retakeScheduled and mandatoryDialogShown.
 */
package com.melrivio.carshare.damage;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemComment;
import com.melrivio.carshare.services.FileUploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BitmapLoader;
import app.core.BundleFactory;
import app.core.ConfirmDialogFragment;
import app.core.DamageReportBaseFragment;
import app.core.DamageReportCallbacks;
import app.core.Diagnostics;
import app.core.FileUpload;
import app.core.ReportService;
import app.core.ScriptFormatter;
import app.core.TelephonyUtils;
import app.core.ToolbarCloseListener;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Confirm dialogs built here with this fragment as target are answered in onPositive and
 * onNegative by their tag, and camera permission results come back through the PermissionCallbacks
 * methods.
 */
public class PictureFragment extends DamageReportBaseFragment implements ConfirmDialogFragment.ButtonListener, TelephonyUtils.PermissionCallbacks {

    @BindView(R.id.toolbar_navigation_btn)
    public AppCompatImageView toolbarNavigationBtn;
    @BindView(R.id.toolbar_title_txt)
    public AppCompatTextView toolbarTitleTxt;
    @BindView(R.id.row_custom_severity)
    public AppCompatTextView rowCustomSeverity;
    @BindView(R.id.damage_report_picture)
    public ImageView damagePicture;
    @BindView(R.id.start_progress_picture)
    public View progressView;
    @BindView(R.id.take_picture_icon)
    public View pictureIcon;
    @BindView(R.id.report_done_button)
    public View doneBtn;
    @BindView(R.id.report_comment_edit)
    public ExtendedEditText comment;
    /**
     * Disabled in onTakePictureClick before the camera starts. It is enabled again in
     * onActivityResult for request 4113, or at once when the tap only closes the keyboard.
     */
    @BindView(R.id.thumbnail_layout)
    public View takePictureBtn;
    /**
     * File the camera writes to, set in launchCamera. It is reset to "" once the shot has been
     * copied into the cache.
     */
    public String pictureFilePath = "";
    /**
     * True from the moment setUserVisibleHint posts the delayed camera launch until that runnable
     * runs, so repeated visibility calls post at most one launch.
     */
    public boolean retakeScheduled = false;
    /**
     * Set when the missing-picture or no-damage dialog is shown and cleared only by that dialog's
     * negative button; while true, setUserVisibleHint schedules no automatic camera launch.
     */
    public boolean mandatoryDialogShown = false;


    /**
     * Sends the comment analytics event on the first edit and then removes itself, so the event
     * fires once for each time onViewCreated attaches it.
     */
    public final TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            AnalyticsTracker.trackEvent("damage_report", "dr_comment_added", null);
            comment.removeTextChangedListener(commentWatcher);
        }
    };

    /**
     * The progress alert is built non-cancelable by newConfirmDialog, and target receives its
     * button callbacks.
     */
    @Override
    public ConfirmDialogFragment createProgressDialog(Fragment target) {
        return newConfirmDialog(R.string.Report_picture_progressAlert_confirmButton_title,
                R.string.Report_picture_progressAlert_cancelButton_title,
                R.string.Report_picture_progressAlert_title, R.string.Report_picture_progressAlert_message, target);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 4113, the request code launchCamera uses, is handled here; any other code goes to
        // the superclass.
        switch (requestCode) {
            case 4113:
                // Undoes the disable done in onTakePictureClick, whatever the result.
                takePictureBtn.setEnabled(true);
                if (resultCode == Activity.RESULT_OK) {
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory())
                        AnalyticsTracker.trackEvent("damage_report", "dr_mandatory_picture_added", null);
                    else
                        AnalyticsTracker.trackEvent("damage_report", "dr_optional_picture_added", null);

                    Diagnostics.Tree[] trees = Diagnostics.trees;
                } else {
                    Diagnostics.Tree[] trees = Diagnostics.trees;
                    // A cancelled capture while a picture is mandatory and none is stored yet
                    // shows a dialog tagged picture_fragment_mandatory_empty, whose positive
                    // button relaunches the camera, and processing stops here. Any other cancel
                    // still reaches the file check below.
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory() && report.picturePath.isEmpty()) {
                        ConfirmDialogFragment messageDialogFragment = newConfirmDialog(R.string.TXT_GENERAL_OK,
                                R.string.TXT_GENERAL_CANCEL,
                                R.string.Report_picture_missingPictureAlert_title,
                                R.string.Report_picture_missingPictureAlert_message, this);
                        mandatoryDialogShown = true;
                        messageDialogFragment.show(getFragmentManager(), "picture_fragment_mandatory_empty");
                        return;
                    }
                }
                File pictureFile = new File(pictureFilePath);
                // A file is copied and shown only if it exists at the camera's output path;
                // otherwise the screen is left unchanged.
                if (pictureFile.exists()) {
                    try {
                        // Store a downscaled JPEG copy of the picture in the app cache
                        String cacheFolder = getActivity().getCacheDir() + "/images";
                        // The copy keeps the camera file's name, for example pic_ plus timestamp
                        // plus .jpg, inside the cache's images folder.
                        String cachedPath = cacheFolder + File.separator + pictureFile.getName();
                        File parentFile = new File(cachedPath).getParentFile();
                        // mkdirs creates the images folder the first time a picture is stored.
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(cachedPath);
                            // The picture is loaded scaled to 640 by 640 bounds and written as
                            // JPEG at quality 75. The finally block flushes and closes the stream
                            // even when this throws.
                            BitmapLoader.loadScaled(pictureFile, 640, 640).compress(Bitmap.CompressFormat.JPEG, 75, out);
                        } finally {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                        }
                        pictureFile = new File(cachedPath);
                        // From here on report.picturePath names the cached copy, which onDoneClick
                        // uploads and onNegative tests for emptiness.
                        report.picturePath = pictureFile.getPath();

                    } catch (IOException ignored) {
                    }
                    // With the path cleared, a later result only finds a file after launchCamera
                    // sets a new one.
                    pictureFilePath = "";

                    pictureIcon.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    comment.setEnabled(true);
                    doneBtn.setVisibility(View.GONE);
                    Bitmap bitmap = BitmapFactory.decodeFile(report.picturePath);
                    // Center-crops a square thumbnail whose sides both equal the
                    // damage_report_picture_height dimension.
                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bitmap,
                            getResources().getDimensionPixelSize(R.dimen.damage_report_picture_height),
                            getResources().getDimensionPixelSize(R.dimen.damage_report_picture_height));
                    final AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                            R.animator.damage_report_picture_in);
                    anim.setTarget(damagePicture);
                    anim.setStartDelay(800L);
                    damagePicture.setImageBitmap(ThumbImage);
                    // Scale 0 keeps the picture collapsed while visible until the
                    // damage_report_picture_in animator, started after its 800 ms delay, acts on
                    // it.
                    damagePicture.setScaleX(0F);
                    damagePicture.setScaleY(0F);
                    damagePicture.setVisibility(View.VISIBLE);
                    anim.start();

                    doneBtn.setVisibility(View.VISIBLE);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View screen = inflater.inflate(R.layout.damage_report_after_picture, container, false);
        ButterKnife.bind(this, screen);
        if (savedInstanceState != null) {
            // Restoring the path lets a camera result that arrives after the fragment was
            // recreated still find the captured file.
            pictureFilePath = savedInstanceState.getString("picture_file_path", "");
        }

        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
        toolbarNavigationBtn.setOnClickListener(new ToolbarCloseListener(this));
        toolbarTitleTxt.setText(R.string.Report_picture_title);

        // With a mandatory picture, the comment is locked and the progress view is shown; that
        // visible progress view is what lets setUserVisibleHint open the camera automatically.
        // Otherwise the done button and camera icon show at once.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) {
            comment.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            pictureIcon.setVisibility(View.GONE);
        } else {
            doneBtn.setVisibility(View.VISIBLE);
            pictureIcon.setVisibility(View.VISIBLE);
        }

        // The severity's numeric value is compared in order: a value up to LIGHT's gives the low
        // text, else a value up to MEDIUM's gives medium, and anything larger gives high.
        if (report.severity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_low));
        } else if (report.severity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_medium));
        } else {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_high));
        }

        return screen;
    }

    /**
     * When noDamage is set, a confirmation dialog reusing the picture_fragment_mandatory_empty tag
     * is shown and nothing is sent, so its buttons act like those of the missing-picture dialog.
     * Otherwise the comment text replaces the item's comment list with a single entry, and the
     * item is sent through ReportService.
     */
    @OnClick(R.id.report_done_button)
    public void onDoneClick() {
        AnalyticsTracker.trackEvent("damage_report", "dr_confirm_damage_clicked", null);
        if (noDamage) {
            ConfirmDialogFragment messageDialogFragment = newConfirmDialog(R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_noDamageReported,
                    R.string.Report_main_confirmNoDamage, this);
            mandatoryDialogShown = true;
            messageDialogFragment.show(getFragmentManager(), "picture_fragment_mandatory_empty");
            return;
        }
        ArrayList<VlgReportItemComment> comments = new ArrayList<>();
        VlgReportItemComment itemComment = new VlgReportItemComment();
        itemComment.setDescription(comment.getText().toString());
        comments.add(itemComment);
        report.reportItem.setVlgItemComments(comments);
        ReportService service = ReportService.getInstance();
        // One description per comment, in list order; here that is exactly one.
        String[] descriptions = new String[report.reportItem.getVlgItemComments().size()];
        for (int i = 0; i < report.reportItem.getVlgItemComments().size(); i++) {
            descriptions[i] = ((VlgReportItemComment) report.reportItem.getVlgItemComments().get(i)).getDescription();
        }
        // The server's answer arrives in the callback below; nothing after this call waits for it.
        service.addItemToReport(report.reportId, report.area(), report.severity().getValue(), report.reportType, descriptions, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                VlgReportItem item = (VlgReportItem) object;
                // Results can arrive after the user has left. When the fragment is hidden or
                // detached, or the activity is finishing, the returned item is dropped and no
                // upload or step change happens.
                if (isVisible() && getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    // The local path is read before reportItem is replaced by the server's item,
                    // and is then copied onto that item as its file URL.
                    String pictureUrl = report.picturePath;
                    report.reportItem = item;
                    report.reportItem.setFileUrl(pictureUrl);
                    // An upload starts only when a picture was stored. The service receives a list
                    // of one FileUpload that pairs the local path with the upload URL from the
                    // server's item.
                    if (pictureUrl != null && pictureUrl.length() > 0) {
                        ArrayList<FileUpload> array = new ArrayList<>();
                        FileUpload fileItem = new FileUpload();
                        fileItem.filePath = pictureUrl;
                        fileItem.uploadUrl = item.getUploadUrl();
                        array.add(fileItem);
                        Diagnostics.Tree[] trees = Diagnostics.trees;
                        Intent intent = new Intent(getContext(), FileUploadService.class);
                        intent.putExtra("file_to_upload", array);
                        getActivity().startService(intent);
                    }
                    // The flow advances whether or not a picture was uploaded.
                    goToNextStep();
                }
            }

            @Override
            public void onFailure(VlgErrorsEnum vlgError) {
                if (isVisible() && getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    // Shows a plain error dialog with only an OK button and no target fragment.
                    Bundle bundle = BundleFactory.create(
                            "title_id", R.string.TXT_GENERAL_POPUPERRORTITLE,
                            "message_id", R.string.TXT_GENERAL_SERVERERROR);
                    bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "picture_fragment_upload");
                }
            }
        });
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreateView, so the camera's output path survives recreation
        // while the camera app is open.
        outState.putString("picture_file_path", pictureFilePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are handed to TelephonyUtils.forwardPermissionResult with this fragment as the
        // PermissionCallbacks receiver.
        TelephonyUtils.forwardPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying the current hint reruns the automatic camera check in setUserVisibleHint on
        // each resume.
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * When the keyboard is open for the comment field, the first tap only hides it, clears focus
     * and re-enables the button; a later tap opens the camera.
     */
    @OnClick(R.id.thumbnail_layout)
    public void onTakePictureClick() {
        takePictureBtn.setEnabled(false);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        // The window token check counts focus as the comment keyboard only when the focused view
        // sits in the same window as the comment field.
        if (imm != null && imm.isAcceptingText() && view != null && view.getWindowToken() == comment.getWindowToken()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            comment.clearFocus();
            takePictureBtn.setEnabled(true);
            return;
        }
        AnalyticsTracker.trackEvent("damage_report", "dr_retake_picture_clicked", null);
        launchCamera();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        // Focus moves to the root view, so the screen opens without focus in the comment field.
        view.requestFocus();

        comment.addTextChangedListener(commentWatcher);

    }

    /**
     * Does nothing without a live activity. With CAMERA permission, it builds a target file named
     * pic_ plus a yyyyMMdd_HHmmss timestamp plus .jpg in the external report_pictures folder and
     * starts the capture. Without the permission, it requests it with code 1111 so that
     * onPermissionsGranted calls back here.
     */
    public final void launchCamera() {

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (TelephonyUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
            FragmentActivity hostActivity = getActivity();
            File cacheDir = getContext().getExternalFilesDir("report_pictures");
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = ScriptFormatter.format("pic_", timeStamp, ".jpg");
            File imageFile = new File(cacheDir, imageFileName);
            // The authority must match a FileProvider the app declares; otherwise getUriForFile
            // throws.
            Uri pictureUri = FileProvider.getUriForFile(hostActivity, "com.blueduck.app.fileprovider", imageFile);
            // Stores the file the camera writes to; onActivityResult checks exists() on it (the
            // content URI's path names no file).
            pictureFilePath = imageFile.getPath();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);

            // Every app that can handle the capture intent is granted read and write access to the
            // URI, so it can write the picture there.
            List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;

                getContext().grantUriPermission(packageName, pictureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The result comes back to onActivityResult under this request code.
            startActivityForResult(cameraIntent, 4113);
        } else {
            TelephonyUtils.requestPermission(this, 1111, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request code 1111 relaunches the camera.
        if (requestCode == 1111) {
            launchCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onNeutral(Bundle data, String tag) {

    }

    @Override
    public void onPositive(Bundle data, String tag) {
        // picture_fragment_close_without_saving drops the current item only when there are pending
        // changes, clearing noDamage first. picture_fragment_mandatory_empty retries the camera.
        switch (tag) {
            case "picture_fragment_close_without_saving":
                AnalyticsTracker.trackEvent("damage_report", "dr_drop_current_damage_alert_drop_clicked", null);
                if (hasPendingChanges) {
                    noDamage = false;
                    ((DamageReportCallbacks) callbacks).onDropChanges();
                }
                break;
            case "picture_fragment_mandatory_empty":
                launchCamera();
                break;
        }
    }

    @Override
    public void onNegative(Bundle data, String tag) {
        // For picture_fragment_mandatory_empty, the user gives up taking a picture. The progress
        // view is hidden so no automatic launch is scheduled again, the comment is unlocked, and
        // the camera icon shows only when no picture is stored.
        switch (tag) {
            case "picture_fragment_close_without_saving":
                AnalyticsTracker.trackEvent("damage_report", "dr_drop_current_damage_alert_cancel_clicked", null);
                break;
            case "picture_fragment_mandatory_empty":
                mandatoryDialogShown = false;
                pictureIcon.setVisibility(View.VISIBLE);
                if (!report.picturePath.isEmpty())
                    pictureIcon.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                comment.setEnabled(true);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Schedules an automatic camera launch only when the screen is visible, the progress view
        // is showing, no launch is already pending and no mandatory dialog is up.
        if (isVisibleToUser && progressView.getVisibility() == View.VISIBLE && !retakeScheduled && !mandatoryDialogShown) {
            retakeScheduled = true;
            // The launch runs 1500 ms later. retakeScheduled is cleared before the resumed check,
            // so a later visibility change can schedule again even when this run does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retakeScheduled = false;
                    // Do nothing if the screen is no longer resumed.
                    if (!isResumed()) {
                        return;
                    }
                    launchCamera();
                }
            }, 1500L);
        }
    }

    /**
     * Builds a non-cancelable ConfirmDialogFragment from positive, negative, title and message
     * string ids. The target is set only when non-null, so that fragment gets the button results,
     * and callers show the dialog with their own tag.
     */
    public final ConfirmDialogFragment newConfirmDialog(@StringRes int positiveText,
                                                        @StringRes int negativeText, @StringRes int titleRes,
                                                        @StringRes int messageRes,
                                                        Fragment target) {
        Bundle bundle = BundleFactory.create(
                "cancelable", false,
                "positive_id", positiveText);
        bundle.putInt("negative_id", negativeText);
        bundle.putInt("message_id", messageRes);
        bundle.putInt("title_id", titleRes);
        ConfirmDialogFragment d = new ConfirmDialogFragment();
        d.setArguments(bundle);
        if (target != null) {
            d.setTargetFragment(target, 0);
        }
        return d;
    }

}
