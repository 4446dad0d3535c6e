/*
 * Result codes: 0 for success, 1001 for failure, 1002 for cancelled.
 */
package com.talteno.lib.offline.model;

public interface ResultCodes {
    int STATUS_OK = 0;
    int STATUS_FAILED = 1001;
    int STATUS_CANCELLED = 1002;
}
