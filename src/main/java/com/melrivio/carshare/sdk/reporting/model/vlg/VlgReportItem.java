/*
 * Describes one report finding in the app model: its area, kind, severity, picture urls and
 * comments. ReportTypeEnum turns text into a kind by exact match. SeverityEnum pairs each level
 * with an integer. The comment list starts empty, so comments can be added to a new item without a
 * null check.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One reported damage or cleanliness finding: its area, severity, picture (file and upload urls)
 * and comments.
 */
public class VlgReportItem {

    private String id;
    private VlgReportItemArea area;
    private Date creationDate;
    private String fileUrl;
    private String uploadUrl;
    private ReportTypeEnum type;
    private SeverityEnum severity;
    /**
     * Starts as an empty list, so getVlgItemComments never returns null unless setVlgItemComments
     * is given null.
     */
    private List<VlgReportItemComment> vlgItemComments = new ArrayList<>();

    /**
     * What the item reports; the text is the same as SwgItem.ReportTypeEnum's.
     */
    public enum ReportTypeEnum {
        DAMAGE("DAMAGE"),
        CLEANLINESS("CLEANLINESS");

        private String value;

        ReportTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Exact match on the text; null or unlisted text gives null.
         */
        public static ReportTypeEnum fromValue(String text) {
            for (ReportTypeEnum b : ReportTypeEnum.values()) {
                // Unlike VlgUserService.StatusEnum, this compares case-sensitively and falls back
                // to null. So "damage" gives null, and callers must handle that.
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * How bad the finding is; the value is the number the server keeps (higher is worse).
     */
    public enum SeverityEnum {
        /**
         * UNKNOWN is 0, below LIGHT, so ordering by getValue puts unknown severity first and HIGH,
         * at 3, last.
         */
        UNKNOWN(0),
        LIGHT(1),
        MEDIUM(2),
        HIGH(3);

        private int value;

        SeverityEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public VlgReportItemArea getArea() {
        return area;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public SeverityEnum getSeverity() {
        return severity;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public List<VlgReportItemComment> getVlgItemComments() {
        return vlgItemComments;
    }

    public void setArea(VlgReportItemArea area) {
        this.area = area;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeverity(SeverityEnum severity) {
        this.severity = severity;
    }

    public void setType(ReportTypeEnum type) {
        this.type = type;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setVlgItemComments(List<VlgReportItemComment> vlgItemComments) {
        this.vlgItemComments = vlgItemComments;
    }
}
