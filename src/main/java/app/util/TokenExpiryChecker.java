/*
 * Decides from an AuthTokenEntry's issue time and lifetime whether the token expires within the
 * next hour, and returns true for a missing token.
 */
package app.util;

import android.text.TextUtils;

import auth.AuthTokenEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import modules.SharedModule;

public final class TokenExpiryChecker {
    public static TokenExpiryChecker instance;

    public final SharedModule settings;

    public static final long expirySeconds = TimeUnit.HOURS.toSeconds(1);

    /**
     * Matches the whole input only: an A followed by exactly 38 word characters or hyphens, 39
     * characters in all, since \A and \z reject any leading or trailing text.
     */
    public static final Pattern idPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenExpiryChecker(final SharedModule settings) {
        this.settings = settings;
    }

    public final boolean isFresh(final AuthTokenEntry tokenResolution) {
        // TextUtils.isEmpty is true for both null and empty, so a missing token returns true
        // before any time math.
        if (TextUtils.isEmpty(tokenResolution.token)) {
            return true;
        }

        // issuedAt plus expiresIn is compared with the current epoch seconds plus 3600, so both
        // values must be in seconds. Example: issuedAt 1000 and expiresIn 3600 give 4600; at now
        // 2000 the bound is 5600, so the result is true. The result is false only while expiry is
        // at least an hour away.
        final long expirationTimestamp = tokenResolution.issuedAt + tokenResolution.expiresIn;
        return (expirationTimestamp <
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + expirySeconds);
    }

}
