/*
 * Pairs two area-keyed item maps so a caller can set, per area, this trip's items beside the
 * recorded ones. Both maps stay null until their setters run. The getters hand out the stored maps
 * themselves, so changes made through them show in this object.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.HashMap;
import java.util.List;

/**
 * The items of the trip's report and the vehicle's earlier damages, each grouped by area id.
 */
public class VlgCombinedReportItems {

    private HashMap<String, List<VlgReportItem>> reportItems;
    private HashMap<String, List<VlgReportItem>> vehicleHistoryItems;

    public HashMap<String, List<VlgReportItem>> getReportItems() {
        return reportItems;
    }

    public HashMap<String, List<VlgReportItem>> getVehicleHistoryItems() {
        return vehicleHistoryItems;
    }

    public void setReportItems(HashMap<String, List<VlgReportItem>> reportItems) {
        this.reportItems = reportItems;
    }

    public void setVehicleHistoryItems(HashMap<String, List<VlgReportItem>> vehicleHistoryItems) {
        this.vehicleHistoryItems = vehicleHistoryItems;
    }
}
