/* Stand-in for the QiYu platform SDK, a sign-in and billing service that cannot be had here: not a rebuild. */
package com.qytx.common;

public interface ExitListener {
    void fail(String s);

    void ExitSuccess(String s);
}
