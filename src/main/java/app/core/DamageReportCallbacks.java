package app.core;

/** What a page of the damage report pager asks of its pager (DamageReportPagerAdapter). */
public interface DamageReportCallbacks {
    /** the page is done: show the next page, or hand the damage over after the last one */
    void onNextStep();

    /** the damage being added is dropped and the pager closes */
    void onDropChanges();
}
