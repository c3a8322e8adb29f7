/*
 * Value pair of a damage's area and the server's report item for it. getArea exposes only the
 * area.
 */
package app.core;

import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

/** A damage the pager has added to the report: the area it belongs to and the item the server returned. */
public class ReportedDamage {
    public final String area;
    public final VlgReportItem item;

    public ReportedDamage(String area, VlgReportItem item) {
        this.area = area;
        this.item = item;
    }

    public String getArea() {
        return area;
    }
}
