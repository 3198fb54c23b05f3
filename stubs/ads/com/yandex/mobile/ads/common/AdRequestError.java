// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final class Code {
        public static final int NO_FILL = 4;
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return code; }

    public String getDescription() { return description; }

    /** What every loader of this stand-in reports: no ad was filled. */
    public static AdRequestError noFill() {
        return new AdRequestError(Code.NO_FILL, "No ads found");
    }

    @Override
    public String toString() { return "AdRequestError(" + code + ", " + description + ")"; }
}
