/*
 * Failure-only callback for SsjjFNAdapter.pay; no method exists for success.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
    void onFailed(String msg);
}
