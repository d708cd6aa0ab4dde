/*
 * Stand-in for the one-click phone login SDK (carrier verification), which no registry here serves:
 * the one member the app calls, written from its callers. Verification needs a carrier network,
 * which this machine lacks, so it is never available and the app takes its phone-login path.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** Whether one-click verification can run on this device and network. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
