/*
 * Single callback a notice uses to report its end as an int code.
 */
package com.lanviza.notice;

/**
 * Hears how a notice ended when it was not shown or opened: 0 no activity, 1 invalid config,
 * 2 aborted by the user, 7 no url.
 */
public interface NoticeHost {
	void onResult(int code);
}
