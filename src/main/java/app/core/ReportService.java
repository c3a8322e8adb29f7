package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItemArea;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItemComments;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReportTemplate;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemArea;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemComment;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * The report service talks to the reporting API to read and create trip reports, their items and
 * report templates, and converts them into the Vlg models.
 */
public class ReportService {
    /** static access to the report service */
    public static final ReportService INSTANCE = new ReportService();

    /** the API client, set through setCredentials */
    public ApiClient api = null;

    /**
     * Returns the shared instance; every caller sees the same api client once setCredentials has
     * run.
     */
    public static ReportService getInstance() {
        return INSTANCE;
    }

    public void init() {}

    /**
     * Blank comment strings are skipped, so a comments array of only empty strings sends an empty
     * list, while a null array leaves the comments unset. A null zoneId sends the item with no
     * area. Any request error reaches the callback as CODE_9999.
     */
    public void addItemToReport(String reportId, String zoneId, int severity, VlgReportItem.ReportTypeEnum type, String[] comments, final ApiCallback<VlgReportItem> callback) {
        final SwgItem item = new SwgItem();
        item.setSeverity(severity);
        item.setReportType(SwgItem.ReportTypeEnum.fromValue(type.toString()));
        if (zoneId != null) {
            SwgItemArea area = new SwgItemArea();
            area.setId(zoneId);
            item.setArea(area);
        }
        if (comments != null) {
            List<SwgItemComments> commentsList = new ArrayList<>();
            for (String commentStr : comments) {
                // A null entry in the comments array throws here, before any request is sent.
                if (commentStr.length() > 0) {
                    SwgItemComments comment = new SwgItemComments();
                    comment.setDescription(commentStr);
                    commentsList.add(comment);
                }
            }
            item.setSwgItemComments(commentsList);
        }

        // The request runs on one scheduler and its result is delivered on another, so the
        // callback never runs on the calling thread.
        api.reportApi.vAddItemByReportIdPost(item, reportId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SwgItem>() {
                @Override
                public void accept(SwgItem response) throws Exception {
                    VlgReportItem item = toVlgItem(response);
                    callback.onSuccess(item);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public void deleteItemFromReport(String reportId, String itemId, final ApiCallback<VlgReport> callback) {
        api.reportApi.vDeleteItemFromReport(reportId, itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SwgReport>() {
                @Override
                public void accept(SwgReport report) throws Exception {
                    callback.onSuccess(toVlgReport(ReportService.this, report));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Converts a list of Swg comments into a list of Vlg comments.
     * @param swgComments
     *   The Swg comments.
     * @return
     *   The converted Vlg comments
     */
    public final List<VlgReportItemComment> toVlgComments(List<SwgItemComments> swgComments) {
        // Always returns a list, never null; a null or empty input gives an empty list.
        List<VlgReportItemComment> comments = new ArrayList<>();
        if (swgComments != null && swgComments.size() > 0) {
            for (SwgItemComments swgComment : swgComments) {
                VlgReportItemComment comment = new VlgReportItemComment();
                comment.setId(swgComment.getId());
                comment.setDescription(swgComment.getDescription());
                comments.add(comment);
            }
        }
        return comments;
    }

    /**
     * Convenience method to convert the areas of the Swg report system to areas of our internal system
     * @param swgArea
     *  The Swg area
     * @return
     *  Internal VlgReportItemArea
     */
    public final VlgReportItemArea toVlgArea(SwgItemArea swgArea) {
        // A null area still yields an empty area object rather than null.
        final VlgReportItemArea area = new VlgReportItemArea();
        if (swgArea != null) {
            area.setId(swgArea.getId());
            // The name is filled from the id, not from a name field; templates in
            // getFirstReportTemplateByModelId copy the real name instead.
            area.setName(swgArea.getId());
            area.setPosX(swgArea.getPosX());
            area.setPosY(swgArea.getPosY());
        }
        return area;
    }

    /**
     * Converts a Swg item to a Vlg item
     * @param swgItem
     *  The Swg item
     * @return
     *  Vlg item
     */
    public final VlgReportItem toVlgItem(SwgItem swgItem)
    {
        // Pass data to output object.
        VlgReportItem item = new VlgReportItem();
        item.setId(swgItem.getId());
        if (swgItem.getArea() != null)
        {
            item.setArea(toVlgArea(swgItem.getArea()));
        }
        item.setCreationDate(swgItem.getCreationDate());
        item.setFileUrl(swgItem.getFileUrl());
        // The Swg report type is matched by its string value, so both enums must share the same
        // values.
        item.setType(VlgReportItem.ReportTypeEnum.fromValue(swgItem.getReportType().toString()));
        // Severities are bucketed by threshold: at or below LIGHT is LIGHT, at or below MEDIUM is
        // MEDIUM, anything higher is HIGH. Zero and negative values count as LIGHT.
        if (swgItem.getSeverity() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            item.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
        } else if (swgItem.getSeverity() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            item.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
        } else {
            item.setSeverity(VlgReportItem.SeverityEnum.HIGH);
        }
        if(swgItem.getSwgItemComments() != null) {
            item.setVlgItemComments(toVlgComments(swgItem.getSwgItemComments()));
        }
        item.setFileUrl(swgItem.getFileUrl());
        item.setUploadUrl(swgItem.getUploadUrl());
        return item;
    }

    /**
     * Convert a Swg report into an internal vlg report and its contents
     * @param reportService
     *   the service used to convert the items
     * @param report
     *   the Swg report
     * @return
     *   the Vlg report
     */
    public static VlgReport toVlgReport(ReportService reportService, SwgReport report) {
        final VlgReport vlgReport = new VlgReport();
        vlgReport.setId(report.getId());
        vlgReport.setUserId(report.getUserId());
        vlgReport.setVehicleId(report.getVehicleId());
        vlgReport.setTripId(report.getTripId());
        vlgReport.setLatitude(report.getLatitude());
        vlgReport.setLongitude(report.getLongitude());

        // Items stay unset, not empty, when the report has none.
        if (report.getSwgItems() != null && report.getSwgItems().size() > 0) {
            List<SwgItem> swgItems = report.getSwgItems();
            List<VlgReportItem> vlgItems = new ArrayList<>();

            for(SwgItem item : swgItems) {
                VlgReportItem vlgItem = reportService.toVlgItem(item);
                vlgItems.add(vlgItem);
            }

            vlgReport.setVlgItems(vlgItems);
        }

        // A timeline outside the three known values leaves the Vlg timeline unset.
        if (report.getTimeLine() == SwgReport.TimeLineEnum.BEFORE_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.BEFORE_TRIP);
        } else if (report.getTimeLine() == SwgReport.TimeLineEnum.DURING_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.DURING_TRIP);
        } else if (report.getTimeLine() == SwgReport.TimeLineEnum.AFTER_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.AFTER_TRIP);
        }

        return vlgReport;
    }

    /**
     * Items without an area are dropped, and every kept item is typed DAMAGE whatever it was.
     */
    public static List<VlgReportItem> convertActiveItems(ReportService reportService, List<SwgActiveReportItem> activeItems) {
        List<VlgReportItem> vlgActiveReports = new ArrayList<>();
        for (SwgActiveReportItem item : activeItems) {

            if(item.getArea() != null) {
                VlgReportItem vlgItem = new VlgReportItem();
                vlgItem.setId(item.getId());
                vlgItem.setArea(reportService.toVlgArea(item.getArea()));
                vlgItem.setCreationDate(item.getCreationDate());
                vlgItem.setFileUrl(item.getFileUrl());
                vlgItem.setType(VlgReportItem.ReportTypeEnum.DAMAGE);
                if (item.getSeverity() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
                    vlgItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
                } else if (item.getSeverity() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
                    vlgItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
                } else {
                    vlgItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
                }
                vlgItem.setVlgItemComments(reportService.toVlgComments(item.getSwgItemComments()));
                vlgItem.setFileUrl(item.getFileUrl());

                vlgActiveReports.add(vlgItem);
            }
        }
        return vlgActiveReports;
    }

    /**
     * Get combined vehicle report history and trip report items.
     * @param vehicleId
     *   The vehicle id
     * @param tripId
     *   The id of the trip report
     * @param addCurrentReportToHistory
     *   If true, the items of the trip report are removed from the vehicle report history.
     * @param vlgReportItemType
     *   The type of report item to get.
     * @param apiCallback
     *   The callback method to accept combined report items.
     */
    public void getCombinedReportItems(final String vehicleId,
                                       final String tripId,
                                       final Boolean addCurrentReportToHistory,
                                       final VlgReportItem.ReportTypeEnum vlgReportItemType,
                                       final ApiCallback<VlgCombinedReportItems> apiCallback) {

        // Without credentials this returns at once and the callback is never called.
        if (!isReady())
            return;

        // note: Using combine since we need the history items to complete before we're ready to resolve the entire request.
        // so we wait around for both the history and the trip report.
        Observable<List<SwgActiveReportItem>> vehicleHistoryReportItems = api.reportApi.vListActiveReportItemsByVehicleIdGet(vehicleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        Observable<SwgReport> tripReportObserver = api.reportApi.vGetReportById(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        // equivalent of ^ promise.all
        BiFunction<List<SwgActiveReportItem>, SwgReport, VlgCombinedReportItems> observableFn = new BiFunction<List<SwgActiveReportItem>, SwgReport, VlgCombinedReportItems>() {
            @Override
            public VlgCombinedReportItems apply(List<SwgActiveReportItem> vehicleReportHistory, SwgReport swgTripReport) {
                VlgCombinedReportItems combinedReportItems = new VlgCombinedReportItems();

                HashMap<String, List<VlgReportItem>> reportItemsMap = new HashMap<>();
                if (swgTripReport != null && swgTripReport.getSwgItems() != null) {
                    for(SwgItem item : swgTripReport.getSwgItems()) {
                        // Trip items of the wanted type that have no area are skipped.
                        if (item.getArea() != null && vlgReportItemType.equals(VlgReportItem.ReportTypeEnum.fromValue(item.getReportType().toString()))){
                            if(!reportItemsMap.containsKey(item.getArea().getId())){
                                List<VlgReportItem> vlgReportItems = new ArrayList<>();
                                reportItemsMap.put(item.getArea().getId(), vlgReportItems);
                            }
                            reportItemsMap.get(item.getArea().getId()).add(toVlgItem(item));
                        }
                    }
                }
                combinedReportItems.setReportItems(reportItemsMap);

                List<VlgReportItem> vehicleReportHistoryVlg = convertActiveItems(ReportService.this, vehicleReportHistory);

                // remove the current report items from vehicle report history.
                if (addCurrentReportToHistory && swgTripReport != null && swgTripReport.getSwgItems() != null) {

                    for (SwgItem swgTripItem : swgTripReport.getSwgItems()) {

                        for(VlgReportItem vlgItem : vehicleReportHistoryVlg) {
                            if(vlgItem.getId().equals(swgTripItem.getId())){
                                vehicleReportHistoryVlg.remove(vlgItem);
                                break;
                            }
                        }
                    }
                }

                HashMap<String, List<VlgReportItem>> zoneReportItemsMap = new HashMap<>();
                for (VlgReportItem item : vehicleReportHistoryVlg) {
                    if (!zoneReportItemsMap.containsKey(item.getArea().getId())) {
                        List<VlgReportItem> vlgItems = new ArrayList<>();
                        zoneReportItemsMap.put(item.getArea().getId(), vlgItems);
                    }
                    zoneReportItemsMap.get(item.getArea().getId()).add(item);
                }
                combinedReportItems.setVehicleHistoryItems(zoneReportItemsMap);

                return combinedReportItems;
            }
        };

        // Both sources must emit before the combiner runs; an error from either goes straight to
        // the failure callback.
        Observable.combineLatest(vehicleHistoryReportItems, tripReportObserver, observableFn).subscribe(new Consumer<VlgCombinedReportItems>() {
            @Override
            public void accept(VlgCombinedReportItems combinedReportItems) throws Exception {
                apiCallback.onSuccess(combinedReportItems);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                apiCallback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Gets either an existing report for the trip, or creates a new report
     * @param tripId
     *  the trip ID
     * @param vehicleId
     *  the vehicle ID
     * @param timeLine
     *  the timeline (before/during/after trip)
     * @param lat
     *  latitude of the vehicle (If applicable/available)
     * @param lng
     *  longitude of the vehicle (If applicable/available)
     * @param apiCallback
     *  the call back for the report
     */
    public void getOrCreateReport(final String tripId, final String vehicleId, final VlgReport.TimeLineEnum timeLine, final Double lat, final Double lng, final ApiCallback<VlgReport> apiCallback) {
        // Unlike the other lookups this does not check isReady, so it needs setCredentials to have
        // run first.
        api.reportApi.vListReportsByTripIdGet(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ReportLookupConsumer(this, timeLine, apiCallback, tripId, vehicleId, lat, lng), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    apiCallback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Gets the report for the trip (If it exists)
     * @param tripId
     *   the trip ID
     * @param timeLine
     *   the timeline (before/during/after trip)
     * @param apiCallback
     *   A callback for the report, if null is passed then the report does not exist.
     */
    public void getReport(final String tripId, final VlgReport.TimeLineEnum timeLine, final ApiCallback<VlgReport> apiCallback) {
        api.reportApi.vListReportsByTripIdGet(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgReport>>() {
                @Override
                public void accept(List<SwgReport> reports) throws Exception {
                    // A null timeline only matches reports whose timeline is also null.
                    SwgReport.TimeLineEnum swgTimeLine = timeLine == null ? null : toSwgTimeLine(ReportService.this, timeLine);
                    for (SwgReport theReport : reports) {
                        // Returns the first matching report; later ones with the same timeline are
                        // ignored. When none match, the callback receives null.
                        if (theReport.getTimeLine().equals(swgTimeLine)) {
                            apiCallback.onSuccess(toVlgReport(ReportService.this, theReport));
                            return;
                        }
                    }
                    apiCallback.onSuccess(null);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    apiCallback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public void setCredentials(VlgCredentials credentials) {
        api = new ApiClient(credentials);
    }

    /**
     * Gets the first of the current report templates that belongs to the given model.
     * @param modelId
     *  The model Id to get a template for
     * @param apiCallback
     *  the api callback from the operation
     */
    public void getFirstReportTemplateByModelId(final String modelId, final ApiCallback<VlgReportTemplate> apiCallback) {
        if (!isReady()) return;
        api.reportApi.vCurrentListReportTemplatesGet()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgReportTemplate>>() {
                @Override
                public void accept(List<SwgReportTemplate> swgReportTemplates) throws Exception {

                    VlgReportTemplate result = null;
                    for (SwgReportTemplate tmp : swgReportTemplates) {
                        // Model ids are compared ignoring case, and only the first match is used.
                        if (tmp != null && tmp.getModelId() != null && tmp.getModelId().equalsIgnoreCase(modelId)) {

                            // create return object
                            result = new VlgReportTemplate();
                            result.setId(tmp.getId());
                            result.setName(tmp.getName());
                            result.setModelId(tmp.getModelId());
                            result.setBaseUrl(tmp.getBaseUrl());

                            // copy over areas if applicable
                            if (tmp.getAreas() != null && tmp.getAreas().size() > 0) {
                                ArrayList<VlgReportItemArea> vlgAreas = new ArrayList<>();

                                for (SwgItemArea tmpArea : tmp.getAreas()) {
                                    VlgReportItemArea newArea = new VlgReportItemArea();
                                    newArea.setId(tmpArea.getId());
                                    newArea.setPosX(tmpArea.getPosX());
                                    newArea.setPosY(tmpArea.getPosY());
                                    newArea.setName(tmpArea.getName());
                                    vlgAreas.add(newArea);
                                }
                                result.setAreas(vlgAreas);
                            }

                            break;
                        }
                    }
                    // null if no template found
                    apiCallback.onSuccess(result);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    apiCallback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Gets the report history for a vehicle
     * @param vehicleId
     *  the vehicle ID
     * @param apiCallback
     *  the callback
     */
    public void getVehicleReportHistory(String vehicleId, final ApiCallback<List<VlgReportItem>> apiCallback) {
        if(!isReady()) return;
        api.reportApi.vListActiveReportItemsByVehicleIdGet(vehicleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgActiveReportItem>>() {
                @Override
                public void accept(List<SwgActiveReportItem> swgActiveReportItems) throws Exception {
                    apiCallback.onSuccess(convertActiveItems(ReportService.this, swgActiveReportItems));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    apiCallback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public final boolean isReady() {
        if (api == null) {
            // the array is read but not used
            Diagnostics.Tree[] entries = Diagnostics.trees;
            return false;
        }
        return true;
    }

    /** Searches for a report by the trip ID */
    public void searchReport(String tripId, VlgReport.TimeLineEnum timeLine, final List<SwgItem.ReportTypeEnum> vlgReportItemType, final ApiCallback<List<VlgReport>> apiCallback) {
        api.reportApi.vListReportsByTripIdGet(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgReport>>() {
                @Override
                public void accept(List<SwgReport> reports) throws Exception {

                    List<VlgReport> vlgReports = new ArrayList<>();
                    // A null timeline makes the switch in toSwgTimeLine throw, so the failure
                    // callback runs.
                    SwgReport.TimeLineEnum swgTimeLine = toSwgTimeLine(ReportService.this, timeLine);
                    for (SwgReport theReport : reports) {
                        if (theReport.getTimeLine().equals(swgTimeLine)) {

                            // Check if all items in report are of required type, continue if not
                            boolean inc = true;
                            // A report with a null item list throws here. An empty item list
                            // passes the check and is included.
                            for (SwgItem item : theReport.getSwgItems()) {
                                if (!vlgReportItemType.contains(item.getReportType())) {
                                    inc = false;
                                    break;
                                }
                            }

                            if (inc) {
                                vlgReports.add(toVlgReport(ReportService.this, theReport));
                            }
                        }
                    }
                    apiCallback.onSuccess(vlgReports);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    apiCallback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Converts a Vlg report timeline into a Swg timeline
     * @param reportService
     *   the report service
     * @param timeLine
     *   the Vlg report timeline
     * @return
     *   the Swg timeline
     * @throws Exception
     *   if the report timeline is not listed in the enum
     */
    public static SwgReport.TimeLineEnum toSwgTimeLine(ReportService reportService, VlgReport.TimeLineEnum timeLine) throws Exception {
        // A null timeline throws a NullPointerException from the switch.
        switch (timeLine) {
            case BEFORE_TRIP:
                return SwgReport.TimeLineEnum.BEFORE_TRIP;
            case DURING_TRIP:
                return SwgReport.TimeLineEnum.DURING_TRIP;
            case AFTER_TRIP:
                return SwgReport.TimeLineEnum.AFTER_TRIP;
        }
        throw new Exception("Unhandled enum value");
    }
}
