/*
 * Mutable state of one damage entry, shared by reference among the pager's pages so a change made
 * on one page is seen by the others. The constructor prepares the item, so a new report already
 * has an area, the DAMAGE type and UNKNOWN severity.
 */
package app.core;

import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemArea;

/**
 * The damage being added in the report pager: the item (area, severity, comments), the local
 * picture and the report it goes to. DamageReportPagerAdapter makes one per damage and hands the
 * same object to every page.
 */
public class DamageReport {
    /** the item sent to the report; its area is the tapped vehicle area */
    public VlgReportItem reportItem = new VlgReportItem();
    /** id of the report the item is added to */
    public String reportId;
    /**
     * Read only by the constructor, so changing this field later does not change the item's type.
     */
    public VlgReportItem.ReportTypeEnum reportType = VlgReportItem.ReportTypeEnum.DAMAGE;
    /** the downscaled copy of the picture in the cache, "" while there is none */
    public String picturePath = "";
    public boolean inTrip;

    public DamageReport() {
        reportItem.setArea(new VlgReportItemArea());
        reportItem.setType(reportType);
        // Pages built before a severity is chosen read UNKNOWN (the picture page is built early).
        reportItem.setSeverity(VlgReportItem.SeverityEnum.UNKNOWN);
    }

    public VlgReportItem.SeverityEnum severity() {
        // Read straight from the item, so it reflects whatever severity was last set on the item.
        return reportItem.getSeverity();
    }

    /** id of the damaged area, or null when the item has none */
    public String area() {
        return reportItem.getArea() == null ? null : reportItem.getArea().getId();
    }
}
