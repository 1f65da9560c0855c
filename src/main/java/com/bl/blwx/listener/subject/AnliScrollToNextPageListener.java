package com.bl.blwx.listener.subject;

/**
 * Held by a subjective question page for a move to the next page; no event is reported yet.
 */
public interface AnliScrollToNextPageListener {
}
